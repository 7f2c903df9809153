package app.actionbar.compat;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** Saves the state of the activity's delegate into a bundle. */
public class SavedStateProviderAdapter implements SavedStateRegistry.SavedStateProvider {

    public final BaseActivity activity;

    public SavedStateProviderAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        activity.getDelegate().saveState(bundle);
        return bundle;
    }
}
