package app.actionbar.compat;

import app.actionmode.SupportActionMode;

public interface SupportActionModeHost {
    SupportActionMode startSupportActionMode(SupportActionMode.Callback callback);
    void onSupportActionModeStarted(SupportActionMode mode);
    void onSupportActionModeFinished(SupportActionMode mode);
}
