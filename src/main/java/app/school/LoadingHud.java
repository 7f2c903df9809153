package app.school;

import android.app.Activity;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

public class LoadingHud {

    public Activity activity;
    public KProgressHUD hud;
    // the same HUD, under the name that many callers use
    public KProgressHUD dialog;

    public LoadingHud(Activity activity){
        this.activity = activity;
    }
    public void showLoader(){
        KProgressHUD progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Please wait");
        progressHud.setWindowColor(Color.parseColor("#00ceb4"));
        progressHud.show();
        hud = progressHud;
        dialog = progressHud;
    }

    // the same as showLoader, for the callers that call it show()
    public void show() {
        showLoader();
    }
}
