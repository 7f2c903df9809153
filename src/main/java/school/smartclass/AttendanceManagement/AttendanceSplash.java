/*
 * Decides where the attendance module starts. With a stored login, it shows a progress indicator
 * and posts a login request to the configured API; a SplashResponseListener and a
 * SplashErrorListener, both handed this activity, carry the flow on from there. Without a login,
 * it opens AttendanceLogin. AppConfig supplies the API base, and SessionManager supplies the saved
 * id, password and database version. These are kept in public fields on this activity.
 */
package school.smartclass.AttendanceManagement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.attendance.SessionManager;
import app.attendance.SplashErrorListener;
import app.attendance.SplashRequest;
import app.attendance.SplashResponseListener;
import app.attendance.ProgressHud;

import app.school.AppConfig;

import java.util.HashMap;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import net.rentarex.VolleySingleton;

public class AttendanceSplash extends AppCompatActivity {

    /**
     * Filled from the saved session only on the logged-in path in onCreate; on the login path they
     * stay null.
     */
    public String systemId, database_version, passwordId;
    public String dbname, session_value;
    public SessionManager sessionManager;
    public ProgressHud progressHud;
    public String api_path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_app_splash);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> app_details = appConfig.getAppDetails();
        api_path = app_details.get("api_path");
        String school_code = app_details.get("school_code");
        dbname = app_details.get("dbname");
        session_value = app_details.get("default_session");
        String schoolLogo = app_details.get("schoologo");

        sessionManager = new SessionManager(getApplicationContext());
        progressHud = new ProgressHud(this);
        if (sessionManager.isLoggedIn()) {

            progressHud.show();
                    // The endpoint is the configured base path joined directly to a string
                    // resource with no separator added, so any slash between them must come from
                    // one of the two parts.
                    String attendance_url = api_path + getString(R.string.attendance_login);
                    Log.e("GoAttendanceLogin: ", attendance_url);
                    HashMap<String, String> user = sessionManager.getSession();
                    systemId = user.get("id");
                    passwordId = user.get("password");
                    database_version = user.get("database_version");
                    // A missing session value is replaced by the literal "text", so code reading
                    // these fields after onCreate never sees null on this path.
                    if (systemId == null)
                        systemId = "text";
                    if (passwordId == null)
                        passwordId = "text";
                    if (database_version == null)
                        database_version = "text";

            // 1 = POST
            SplashRequest r = new SplashRequest(AttendanceSplash.this, Request.Method.POST, attendance_url,
                    new SplashResponseListener(AttendanceSplash.this),
                    new SplashErrorListener(AttendanceSplash.this));

            // Each try waits 150000 ms, and there is one retry. With Volley's backoff the retry's
            // timeout grows by timeout times multiplier, so it is 150000 + 150000 × 1.0 = 300000
            // ms. That gives about 450 s in the worst case before the error listener runs.
            r.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0F));
            VolleySingleton.getInstance(AttendanceSplash.this.getApplicationContext()).add(r);

            Log.e("Panle", "Inside Attendance Dashboard" );

        } else {
            Log.e("Panle", "Inside Attendance Login" );
            // finish() is not called, so this splash stays on the back stack beneath the login
            // screen.
            startActivity(new Intent(AttendanceSplash.this, AttendanceLogin.class));
        }

    }

}
