package app.school;

import android.app.Activity;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

public class LoadingHud {

    public Activity activity;
    public KProgressHUD hud;

    public LoadingHud(Activity activity){
        this.activity = activity;
    }
    public void showLoader(){
        KProgressHUD progressHud = new KProgressHUD(activity);
        progressHud.c(1);
        progressHud.b("Please wait");
        progressHud.b = Color.parseColor("#00ceb4");
        progressHud.f = 100;
        progressHud.d();
        hud = progressHud;
    }
}
