/*
 * Driver login screen. It reads the API base and app settings from AppConfig and the stored
 * fcm_token preference, and requires both the id and the password fields to be non-empty. It then
 * shows a loading indicator and posts a login request on the shared Volley queue.
 * DriverLoginRequest and its response and error listeners all receive this activity, so they can
 * read its public fields, inputs and loader. Back and go_to_dashbord both return to the school
 * panel and finish this screen.
 */
package school.smartclass.DriverApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import driverapp.callbacks.DriverLoginErrorListener;
import driverapp.callbacks.DriverLoginRequest;
import driverapp.callbacks.DriverLoginResponseListener;
import driverapp.callbacks.DriverSessionStore;

import app.school.AppConfig;
import app.school.LoadingHud;

import prefs.PreferenceHelper;

import java.util.Calendar;
import java.util.HashMap;

import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

import com.android.volley.Request;
import net.rentarex.VolleySingleton;

public class DriverLogin extends AppCompatActivity {
    public String  api_path, dbname, fcm_token;
    public Button login_btn;
    public EditText bus_id,bus_password;
    public LoadingHud loadingHud;
    public DriverSessionStore busSessionManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_app_login_activity);

         login_btn = findViewById(R.id.driver_login_btn);
         bus_id = findViewById(R.id.bus_id);
         bus_password = findViewById(R.id.bus_password);



        Calendar cal = Calendar.getInstance();
        Log.e("current_time: ",String.valueOf(cal.getTime()));



        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> app_details = appConfig.getAppDetails();
        api_path = app_details.get("api_path");
        dbname = app_details.get("dbname");
        String session_value = app_details.get("default_session");
        String schoolLogo = app_details.get("schoologo");
        String school_code = app_details.get("school_code");


        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // Defaults to an empty string when no token has been saved, so fcm_token is never null
        // after this line.
        fcm_token = preferenceHelper.preferences.getString("fcm_token", "");


        loadingHud = new LoadingHud(DriverLogin.this);
        busSessionManager = new DriverSessionStore(getApplicationContext());
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first empty field, so with both fields
                // empty only the id field shows an error. The text is not trimmed, so input made
                // only of spaces passes.
                if (bus_id.getText().toString().equalsIgnoreCase("")) {
                    bus_id.setError("Enter Login Id");
                } else if (bus_password.getText().toString().equalsIgnoreCase("")) {
                    bus_password.setError("Enter Password");
                } else {

                    loadingHud.showLoader();

                    // The base path and the driver_login string resource are joined as they are,
                    // with no separator added.
                    String driver_login_url = api_path + getString(R.string.driver_login);

                    // 1 = POST
                    DriverLoginRequest driverLoginRequest = new DriverLoginRequest(DriverLogin.this, Request.Method.POST, driver_login_url,
                            new DriverLoginResponseListener(DriverLogin.this), new DriverLoginErrorListener(DriverLogin.this));


                    // No retry policy is set on the request in this method before it is queued.
                    VolleySingleton.getInstance(DriverLogin.this.getApplicationContext()).add(driverLoginRequest);

                }
            }
        });


    }

    /**
     * Used as a view click handler; finishing removes the login screen so back from the panel does
     * not return here.
     */
    public void go_to_dashbord(View view) {
        Intent welcome = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(welcome);
        finish();
    }
    /**
     * Replaces the default back behaviour with the same move as go_to_dashbord, opening the school
     * panel and finishing this screen.
     */
    @Override
    public void onBackPressed() {
        Intent welcome = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(welcome);
        finish();
    }
}
