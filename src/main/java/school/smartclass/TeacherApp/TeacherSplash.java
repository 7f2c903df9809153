/*
 * Startup screen for the teacher side. If the session prefs say the teacher is logged in, it sends
 * the login request again with the saved email and password, and SplashLoginListener and
 * SplashErrorListener handle the outcome; otherwise it opens the login screen. The credentials and
 * group list are kept in public fields, and the request and both listeners are given this
 * activity.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import base.BaseActivity;
import app.school.AppConfig;
import studentui.ProgressHudHolder;
import app.teacher.AppPreferences;
import app.teacher.GroupMapping;
import app.teacher.SplashErrorListener;
import app.teacher.SplashLoginListener;
import app.teacher.SplashLoginRequest;
import util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import school1.babaschool.R;

public class TeacherSplash extends BaseActivity {
    public String apiPath;
    public String dbName;
    public String email, password;
    public AppPreferences sessionPrefs;
    public ArrayList<GroupMapping> groupStreams;
    public ProgressHudHolder urlHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_splash);
        HashMap<String, String> school = new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath = school.get("api_path");
        String schoolCode = school.get("school_code");
        dbName = school.get("dbname");
        String default_session = school.get("default_session");
        String schoolLogo = school.get("schoologo");
        this.groupStreams = new ArrayList();
        this.sessionPrefs =  new AppPreferences(getApplicationContext());
        urlHelper = new ProgressHudHolder(this);
        // The flag is read under the key Is Logged In with a default of false, so a fresh install
        // goes to the login screen.
        if (sessionPrefs.prefs.getBoolean("Is Logged In", false)) {
            this.groupStreams.clear();
            // Builds the same URL that Teacher_Login builds: the base from UrlBuilder, then the
            // api path, then the teacher_login string resource.
            StringBuilder apiLink = UrlBuilder.build(urlHelper);
            apiLink.append(apiPath);
            apiLink.append(this.getString(R.string.teacher_login));
            Log.e("GoTeacherLogin: ", apiLink.toString());
            HashMap<String, String> userDetails = this.sessionPrefs.getSessionMap();

            this.email = userDetails.get("email");
            this.password = userDetails.get("password");
            // fallback when no password is stored
            if (this.password == null) { this.password = "text"; }


            Request<?> loginReq = new SplashLoginRequest(this, Request.Method.POST, apiLink.toString(), new SplashLoginListener(this), new SplashErrorListener(this));
            // The initial timeout is 150 s with one retry; with a multiplier of 1.0, Volley
            // doubles the timeout for that retry to 300 s.
            loginReq.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0F));
            VolleySingleton.getInstance(this.getApplicationContext()).add(loginReq);
            Log.e("Panle", "Inside Teacher Dashboard");
        } else {
            Log.e("Panle", "Inside Teacher Login");
            this.startActivity(new Intent(this, Teacher_Login.class));
        }

    }
}
