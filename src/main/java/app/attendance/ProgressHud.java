/*
 * Wraps a spinning "Please wait" overlay for an activity.
 */
package app.attendance;

import android.app.Activity;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHud {

    public Activity activity;
    public KProgressHUD hud;

    public ProgressHud(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds and shows a new overlay and replaces hud without dismissing the old one;
     * hud stays null until the first call.
     */
    public void show() {
        KProgressHUD progress = new KProgressHUD(activity);
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel("Please wait");
        progress.setWindowColor(Color.parseColor("#00ceb4"));
        progress.show();
        hud = progress;
    }
}
