package studentui;

import android.app.Activity;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHudHolder {
    public KProgressHUD hud;
    public Activity activity;

    public ProgressHudHolder(Activity activity) {
        this.activity = activity;
    }

    public void showProgress() {
       KProgressHUD hud1 = new KProgressHUD(this.activity);
       hud1.c(1);
        hud1.b("Please wait");
        hud1.b = Color.parseColor("#00ceb4");
        hud1.f = 100;
        hud1.d();
        hud = hud1;
    }

    public void hideProgress() {
        this.hud.a();
    }
}
