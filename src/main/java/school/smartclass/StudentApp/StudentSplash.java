package school.smartclass.StudentApp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import base.BaseActivity;
import app.school.AppConfig;
import app.studentlogin.StudentDatabaseHelper;
import util.ErrorHelper;
import model.NotificationItem;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import prefs.PreferenceHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;
import studentui.LoginErrorListener;
import studentui.LoginResponseHandler;
import studentui.StudentPrefs;
import studentui.StudentRequest;
import parentapp.StringLogger;

import school1.babaschool.R;

public class StudentSplash extends BaseActivity {

    public String apiPath;
    public String dbName;
    public String defaultSession;
    public ErrorHelper keyProvider;

    public String studentId;

    public StudentPrefs studentStore;

    public String fcmToken;
    public String deviceModel;

    public String studentPassword;

    public String appType = "student_app";
    public JSONArray notificationInfo;
    public JSONArray subjectInfo;
    public ArrayList<String> subjectList;
    public ArrayList<NotificationItem> notificationList;

    public StudentDatabaseHelper dbHelper;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_splash);

        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> info = config.getSettings();
        apiPath = info.get("api_path");
        dbName = info.get("dbname");
        defaultSession = info.get("default_session");

        keyProvider = new ErrorHelper(11);
        new ArrayList<>();
        notificationList = new ArrayList<NotificationItem>();
        subjectList = new ArrayList<String>();
        studentStore = new StudentPrefs(getApplicationContext());
        studentStore.init();

        fcmToken = PreferenceHelper.getInstance(this).preferences.getString("fcm_token", "");
        deviceModel = Build.MODEL;

        intent = getIntent();
        studentId = intent.getExtras().getString("student_id");
        studentPassword = intent.getExtras().getString("student_password");
        Log.e("fcm_token", fcmToken);
        Log.e("fcm_token1", "facmns");

        dbHelper = new StudentDatabaseHelper(this);

        new LoginCheckThread().start();
    }

    public class LoginCheckThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A stored student is checked against the server, otherwise the login screen opens
            if (studentStore.isLoggedIn()) {
                String url = apiPath + getString(R.string.student_login_check);
                Request request = new StudentRequest(
                        StudentSplash.this,
                        1,
                        url,
                        new LoginResponseHandler(StudentSplash.this),
                        new LoginErrorListener(StudentSplash.this));
                request.retryPolicy = new DefaultRetryPolicy(150000, 1, 1.0F);
                VolleySingleton.getInstance(getApplicationContext()).add(request);
            } else {
                startActivity(new Intent(StudentSplash.this, Student_Login.class));
                finish();
            }
        }
    }

    public void logout(String studentId, String dbName) {
        JsonObjectRequest logoutRequest = new JsonObjectRequest(
                0,
                StringLogger.appendAndLog(
                        new StringBuilder().append(apiPath).append(getString(R.string.student_logout)).append(studentId)
                                .append("&database_name=").append(dbName).append("&fcm_token="),
                        fcmToken,
                        "logout : "),
                null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleySingleton.getInstance(getApplicationContext()).add(logoutRequest);
    }


}
