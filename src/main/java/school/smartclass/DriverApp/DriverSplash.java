/*
 * Shows the driver splash layout, loads the school config and the stored driver session, then
 * hands control to a background SplashTimer thread. After a three second pause the thread reads
 * the saved "Is Logged In" flag. If the flag is set, it POSTs a login check to the configured API
 * path through Volley, passing this activity to the request and both listeners. Otherwise it opens
 * DriverLogin and finishes. All instance fields are filled in onCreate before the timer starts, so
 * the thread sees them set.
 */
package school.smartclass.DriverApp;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import prefs.PreferenceHelper;

import driverapp.callbacks.DriverSessionStore;
import driverapp.callbacks.DriverSplashErrorListener;
import driverapp.callbacks.DriverSplashRequest;
import driverapp.callbacks.DriverSplashResponseListener;

import app.school.AppConfig;

import java.util.HashMap;

import school1.babaschool.R;

import com.android.volley.Request;
import net.rentarex.VolleySingleton;

public class DriverSplash extends BaseActivity {
    /**
     * Wraps the driver session preferences; its sessionPrefs is read in onCreate for the stored
     * values and again by SplashTimer for the login flag.
     */
    public DriverSessionStore busPrefs;
    /**
     * Filled in onCreate from the FCM preference, the school config and the stored session, and
     * kept as public fields on the activity that is handed to DriverSplashRequest.
     */
    public String fcmToken, apiPath, dbName, email, password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_splash);
        // AppConfig's map supplies api_path and dbname; a key absent from it comes back as null
        // from HashMap.get.
        AppConfig sessionManager = new AppConfig(getApplicationContext());
        HashMap<String, String> mapSchoolData = sessionManager.getConfig();
        apiPath = mapSchoolData.get("api_path");
        dbName = mapSchoolData.get("dbname");
        String sessionValue = mapSchoolData.get("default_session");
        String SchoolLogo = mapSchoolData.get("schoologo");
        String schoolCode = mapSchoolData.get("school_code");
        // fcm_token defaults to an empty string when no token has been stored.
        fcmToken = PreferenceHelper.getInstance(this).sharedPreferences.getString("fcm_token", "");
        busPrefs = new DriverSessionStore(getApplicationContext());
        // Each stored driver or bus value defaults to null when missing, so the map can hold null
        // values; only email and password are copied out of it below.
        HashMap<String, String> Driversessionmap = new HashMap<String, String>();
        Driversessionmap.put("busname", busPrefs.sessionPrefs.getString("busname", null));
        Driversessionmap.put("email", busPrefs.sessionPrefs.getString("email", null));
        Driversessionmap.put("password", busPrefs.sessionPrefs.getString("password", null));
        Driversessionmap.put("bus_company", busPrefs.sessionPrefs.getString("bus_company", null));
        Driversessionmap.put("bus_model_no", busPrefs.sessionPrefs.getString("bus_model_no", null));
        Driversessionmap.put("bus_no", busPrefs.sessionPrefs.getString("bus_no", null));
        Driversessionmap.put("bus_capacity", busPrefs.sessionPrefs.getString("bus_capacity", null));
        Driversessionmap.put("bus_owner_name", busPrefs.sessionPrefs.getString("bus_owner_name", null));
        Driversessionmap.put("bus_owner_contact", busPrefs.sessionPrefs.getString("bus_owner_contact", null));
        Driversessionmap.put("bus_registration_no", busPrefs.sessionPrefs.getString("bus_registration_no", null));
        Driversessionmap.put("bus_driver", busPrefs.sessionPrefs.getString("bus_driver", null));
        Driversessionmap.put("bus_conductor", busPrefs.sessionPrefs.getString("bus_conductor", null));
        Driversessionmap.put("bus_helper", busPrefs.sessionPrefs.getString("bus_helper", null));
        email = Driversessionmap.get("email");
        password = Driversessionmap.get("password");

        // The timer runs on its own thread so the three second wait does not block the UI thread
        // during onCreate.
        SplashTimer splash = new SplashTimer();
        splash.start();
    }

    // Waits three seconds, then checks the saved driver login or opens the login screen
    public class SplashTimer extends Thread {

        public SplashTimer() {

        }

        @Override
        public void run() {
            // If the sleep is interrupted, the stack trace is printed and the login check below
            // runs at once instead of after the full wait.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            // With a default of false, a driver with no saved flag is sent to the login screen.
            boolean checkLogin = busPrefs.sessionPrefs.getBoolean("Is Logged In", false);
            if (checkLogin) {
                String driverLoginCheckUrl;
                // The check URL is the configured API base path followed by the driver_login_check
                // string resource.
                driverLoginCheckUrl = apiPath + getString(R.string.driver_login_check);
                // This branch neither opens another screen nor finishes the splash; what follows
                // is left to the listeners built with this activity.
                DriverSplashRequest request = new DriverSplashRequest(DriverSplash.this, Request.Method.POST, driverLoginCheckUrl, new DriverSplashResponseListener(DriverSplash.this), new DriverSplashErrorListener(DriverSplash.this));
                VolleySingleton.getInstance(getApplicationContext()).add(request);
            } else {
                Intent i = new Intent(DriverSplash.this, DriverLogin.class);
                startActivity(i);
                // finish removes the splash from the back stack, so Back from DriverLogin does not
                // return here.
                finish();
            }

        }
    }
}
