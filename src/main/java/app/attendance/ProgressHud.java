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

    public void show() {
        KProgressHUD progress = new KProgressHUD(activity);
        progress.c(1);
        progress.b("Please wait");
        progress.b = Color.parseColor("#00ceb4");
        progress.f = 100;
        progress.d();
        hud = progress;
    }
}
