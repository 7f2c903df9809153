/*
 * Handles a failed automatic login from the splash screen. It shows a failure toast, opens the
 * login screen and finishes the splash, so Back does not return to it.
 */
package driverapp.callbacks;

import android.content.Intent;
import android.widget.Toast;

import school.smartclass.DriverApp.DriverLogin;
import school.smartclass.DriverApp.DriverSplash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverSplashErrorListener implements Response.ErrorListener {
    public final DriverSplash splash;

    public DriverSplashErrorListener(DriverSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(splash, "Login Failed", Toast.LENGTH_SHORT).show();
        splash.startActivity(new Intent(splash.getApplicationContext(), DriverLogin.class));
        splash.finish();
    }
}
