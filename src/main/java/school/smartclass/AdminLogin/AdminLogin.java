/*
 * Admin sign-in screen. It checks that the login id and password are not empty, then shows a
 * loader and posts a LoginRequest to the configured API base plus the admin_login path.
 * LoginResponseListener and LoginErrorListener handle the reply. Both back press and the layout's
 * dashboard control return to the school panel and finish this screen.
 */
package school.smartclass.AdminLogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.admin.login.LoginErrorListener;
import app.admin.login.LoginRequest;
import app.admin.login.LoginResponseListener;
import app.admin.login.SessionPrefs;
import app.school.AppConfig;
import app.school.LoadingHud;

import java.util.HashMap;

import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

import com.android.volley.Request;
import net.rentarex.VolleySingleton;

public class AdminLogin extends AppCompatActivity {
    public EditText loginIdField;
    public EditText passwordField;
    public Button loginButton;
    /**
     * Configured API base; the login path from resources is appended to it when a request is made.
     */
    public String apiPath;
    public String dbName;
    public String defaultSession;
    /**
     * Created in onCreate and shown only once both fields pass the checks and a request is about
     * to be queued.
     */
    public LoadingHud loadingDialog;
    public SessionPrefs sessionPrefs;

    public void go_to_dashbord(View view) {
        Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_login_activity);

        loginButton = findViewById(R.id.user_login_btn);
        loginIdField = findViewById(R.id.user_id);
        passwordField = findViewById(R.id.user_password);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> configData = appConfig.getConfig();
        apiPath = configData.get("api_path");
        dbName = configData.get("dbname");
        defaultSession = configData.get("default_session");
        String schoolLogo = configData.get("schoologo");

        String schoolCode = configData.get("school_code");

        loadingDialog = new LoadingHud(this);

        sessionPrefs = new SessionPrefs(this.getApplicationContext());
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so only the first empty field gets an error and no
                // request is sent. A field of only spaces is not empty and passes.
                if (AdminLogin.this.loginIdField.getText().toString().equalsIgnoreCase("")) {
                    AdminLogin.this.loginIdField.setError("Enter Login Id");
                } else if(AdminLogin.this.passwordField.getText().toString().equalsIgnoreCase("")){
                    AdminLogin.this.passwordField.setError("Enter Password");
                } else {
                    AdminLogin.this.loadingDialog.showLoader();
                    AdminLogin adminLogin = AdminLogin.this;

                    // Plain concatenation, so any separator between base and path must come from
                    // one of the two strings.
                    String url = adminLogin.apiPath+AdminLogin.this.getString(R.string.admin_login);

                    // The activity itself goes to the request and to both listeners.
                    LoginRequest loginRequest = new LoginRequest(
                            adminLogin,
                            Request.Method.POST,
                            url,
                            new LoginResponseListener(adminLogin),
                            new LoginErrorListener(adminLogin)
                    );
                    // Added to the queue obtained with the application context rather than this
                    // activity.
                    VolleySingleton.getInstance(adminLogin.getApplicationContext()).add(loginRequest);
                }
            }
        });
    }
}
