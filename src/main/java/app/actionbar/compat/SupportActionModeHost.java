/*
 * Lets a host start support action modes and be told when one starts or finishes.
 */
package app.actionbar.compat;

import androidx.appcompat.view.ActionMode;

public interface SupportActionModeHost {
    ActionMode startSupportActionMode(ActionMode.Callback callback);
    void onSupportActionModeStarted(ActionMode mode);
    void onSupportActionModeFinished(ActionMode mode);
}
