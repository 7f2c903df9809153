package studentui;

import android.app.Activity;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHudHolder {
    public KProgressHUD hud;
    // the same HUD, under the other names that many callers use
    public KProgressHUD progress;
    public KProgressHUD dialog;
    public Activity activity;

    public ProgressHudHolder(Activity activity) {
        this.activity = activity;
    }

    public void showProgress() {
        if (hud != null) {
            hud.dismiss();
        }
       KProgressHUD hud1 = new KProgressHUD(this.activity);
       hud1.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud1.setLabel("Please wait");
        hud1.setWindowColor(Color.parseColor("#00ceb4"));
        hud1.show();
        hud = hud1;
        progress = hud1;
        dialog = hud1;
    }

    public void hideProgress() {
        this.hud.dismiss();
    }

    // the same as showProgress, for the callers that call it show()
    public void show() {
        showProgress();
    }
}
