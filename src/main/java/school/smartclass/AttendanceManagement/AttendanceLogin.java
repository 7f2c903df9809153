/*
 * Shows the attendance login form and, once both fields are filled, sends a POST login request
 * through the shared Volley queue. Building the request and handling its success and failure are
 * done by classes constructed around this activity, which reach its inputs, progress HUD and
 * config fields. A blank field only gets an inline error, and no request is sent.
 */
package school.smartclass.AttendanceManagement;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import base.BaseActivity;

import app.attendance.LoginErrorListener;
import app.attendance.LoginRequest;
import app.attendance.LoginResponseListener;
import app.attendance.ProgressHud;
import app.attendance.SessionManager;

import app.school.AppConfig;

import java.util.HashMap;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import net.rentarex.VolleySingleton;

public class AttendanceLogin extends BaseActivity {

    public Button loginButton;
    public EditText userIdInput, passwordInput;
    public ProgressHud loadingHelper;
    public SessionManager sessionPrefs;
    public String apiUrl, databaseName, defaultSession;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_app_login_activity);

        loginButton = findViewById(R.id.login_button);
        userIdInput = findViewById(R.id.login_user_id);
        passwordInput = findViewById(R.id.login_user_password);
        loadingHelper = new ProgressHud(this);

        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> info = config.getInfo();

        apiUrl = info.get("api_path");
        final String adminCode = info.get("school_code");
        databaseName = info.get("dbname");
        defaultSession = info.get("default_session");
        final String schoolLogo = info.get("schoologo");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exactly empty text is rejected; a field holding only spaces passes the
                // check and is sent.
                if (userIdInput.getText().toString().equalsIgnoreCase("")) {
                    userIdInput.setError("Type User ID..");
                } else if (passwordInput.getText().toString().equalsIgnoreCase("")) {
                    passwordInput.setError("Type User Password");
                } else {
                    // The HUD is shown before the request is queued; nothing in this class hides
                    // it again.
                    loadingHelper.show();
                    // The endpoint is the configured API path followed by the attendance_login
                    // string resource.
                    String requestUrl = apiUrl + getString(R.string.attendance_login);
                    Log.e("GoAttendanceLogin: ", requestUrl);
                    Request stringRequest = new LoginRequest(AttendanceLogin.this, Request.Method.POST, requestUrl, new LoginResponseListener(AttendanceLogin.this), new LoginErrorListener(AttendanceLogin.this));
                    // Timeout 150000 ms, one retry, backoff multiplier 1.0: the retry's timeout
                    // grows by 150000 × 1.0 to 300000 ms, so a request can run about 450 seconds
                    // before the error listener is called.
                    DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(
                            150000,
                            1,
                            1.0F);
                    stringRequest.setRetryPolicy(mRetryPolicy);
                    VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
                }
            }
        });


    }

}
