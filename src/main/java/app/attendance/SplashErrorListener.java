package app.attendance;

import school.smartclass.AttendanceManagement.AttendanceSplash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener {

    public final AttendanceSplash splash;

    public SplashErrorListener(AttendanceSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        splash.splashHelper.hud.a();
    }
}
