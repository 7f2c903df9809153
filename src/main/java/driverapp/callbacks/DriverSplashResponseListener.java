/*
 * Routes the driver after the splash screen's automatic login. A result of "ok", compared ignoring
 * case, opens the dashboard, and any other result opens the login screen. Nothing is saved to the
 * session store here.
 */
package driverapp.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.DriverApp.DriverDashboard;
import school.smartclass.DriverApp.DriverLogin;
import school.smartclass.DriverApp.DriverSplash;

import com.android.volley.Response;

public class DriverSplashResponseListener implements Response.Listener {
    public final DriverSplash splash;

    public DriverSplashResponseListener(DriverSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Object response) {
        String responses = (String) response;
        Log.e("DriveronResponse: ", responses);
        try {
            JSONObject jsonObject = new JSONObject(responses);
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                Toast.makeText(splash, "Already Login", Toast.LENGTH_SHORT).show();
                splash.startActivity(new Intent(splash.getApplicationContext(),
                        DriverDashboard.class));
            } else {
                Toast.makeText(splash, "Please Again Login", Toast.LENGTH_SHORT).show();
                splash.startActivity(new Intent(splash.getApplicationContext(),
                        DriverLogin.class));
            }
            // Placed after both branches, so the splash is finished whichever screen was started.
            splash.finish();
        } catch (JSONException e) {
            // A reply that cannot be parsed or has no result field also falls back to the login
            // screen, but without a toast.
            e.printStackTrace();
            splash.startActivity(new Intent(splash.getApplicationContext(),
                    DriverLogin.class));
            splash.finish();
        }
    }
}
