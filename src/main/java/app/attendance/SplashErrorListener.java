/*
 * When the splash screen's session check fails on the network, dismisses its overlay, shows a
 * failure toast and opens the login screen. Finishing the splash keeps Back from returning to it.
 */
package app.attendance;

import android.content.Intent;
import android.widget.Toast;

import school.smartclass.AttendanceManagement.AttendanceLogin;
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
        splash.progressHud.hud.dismiss();
        Toast.makeText(splash, "Failed Try Again....", Toast.LENGTH_SHORT).show();
        splash.startActivity(new Intent(splash.getApplicationContext(), AttendanceLogin.class));
        splash.finish();
    }
}
