/*
 * Runs once the activity's context is available, readying its delegate and then feeding it the
 * state restored under the "androidx:appcompat" key.
 */
package app.actionbar.compat;

import android.content.Context;

import app.context.ContextAvailableListener;

/** Prepares the delegate of {@link BaseActivity} and hands it the state restored for it. */
public class AppCompatDelegateCallback implements ContextAvailableListener {

    public final BaseActivity activity;

    public AppCompatDelegateCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        CompatDelegate delegate = activity.getDelegate();
        // prepare runs before restoreState so the delegate is already set up when the restored
        // values reach it.
        delegate.prepare();
        delegate.restoreState(
                activity.mSavedStateRegistryController
                        .mRegistry
                        .consumeRestoredStateForKey("androidx:appcompat"));
    }
}
