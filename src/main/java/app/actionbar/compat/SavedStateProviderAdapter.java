/*
 * Each time the saved-state registry asks for state, hands it a fresh bundle filled by the
 * activity's delegate, so nothing is cached between saves.
 */
package app.actionbar.compat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.savedstate.SavedStateRegistry;

/** Saves the state of the activity's delegate into a bundle. */
public class SavedStateProviderAdapter implements SavedStateRegistry.SavedStateProvider {

    public final AppCompatActivity activity;

    public SavedStateProviderAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        activity.getDelegate().onSaveInstanceState(bundle);
        return bundle;
    }
}
