/*
 * Teacher sign-in screen. onCreate reads the school config, the device model and the stored push
 * token. It then either logs in at once with fixed demo credentials, when the demosoftware
 * resource is Yes, or shows the form and the school logo. login() posts the credentials with
 * Volley. On status 1 it saves the first teacher record and the stream list to AppPreferences and
 * moves to TeacherDashBoard. On any other status, a parse error or a network error, it dismisses
 * the progress HUD and shows a failure toast. Back goes to the school panel.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import base.BaseActivity;
import app.school.AppConfig;
import prefs.PreferenceHelper;
import studentui.ProgressHudHolder;
import app.teacher.AppPreferences;
import app.teacher.GroupMapping;
import util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school1.babaschool.R;

public class Teacher_Login extends BaseActivity {
    public String apiPath;
    public EditText emailField;
    public EditText passwordField;
    public String schoolCode;
    public String dbName;
    public String sessionValue;
    public Button loginButton;
    public String schoolLogo;
    public ImageView logoView;
    public ProgressHudHolder urlHelper;
    /**
     * Push token read from PreferenceHelper under fcm_token; it is an empty string when none is
     * stored and is sent unchanged.
     */
    public String fcmToken;
    public LinearLayout loginLayout;
    public AppPreferences sessionPrefs;
    /**
     * Filled from Build.MODEL in onCreate and sent as device_info.
     */
    public String deviceModel = "";
    /**
     * Filled with the stream entries of each successful response and never cleared in this class.
     */
    public ArrayList<GroupMapping> streamList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_login_activity);
        loginButton = findViewById(R.id.teacherloginbtn);
        emailField = findViewById(R.id.teacher_email);
        passwordField = findViewById(R.id.teacher_password);
        logoView = findViewById(R.id.school_tech_logo);
        loginLayout = findViewById(R.id.teacher_login_layout);
        HashMap<String, String> school = new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath = school.get("api_path");
        schoolCode = school.get("school_code");
        dbName = school.get("dbname");
        sessionValue = school.get("default_session");
        schoolLogo = school.get("schoologo");
        fcmToken = PreferenceHelper.getInstance(this).prefs.getString("fcm_token", "");
        deviceModel = Build.MODEL;
        this.streamList = new ArrayList<>();
        Log.e("school_code", schoolCode);
        urlHelper = new ProgressHudHolder(this);
        // Demo builds skip the form entirely: the layout is hidden and login() runs at once, with
        // getParams supplying the fixed demo account instead of the empty fields.
        if (getString(R.string.demosoftware).equalsIgnoreCase("Yes")) {
            loginLayout.setVisibility(View.GONE);
            login();
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            // The HUD covers the logo load and is dismissed in every branch below: at once when
            // there is no logo URL, otherwise from Glide's success or failure callback.
            urlHelper.showProgress();

            if (schoolLogo.equalsIgnoreCase("")) {
                urlHelper.hud.dismiss();
            } else {
                Glide
                        .with(getApplicationContext())
                        .load(schoolLogo)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                urlHelper.hud.dismiss();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                urlHelper.hud.dismiss();

                                // Returning false keeps Glide's default handling, so Glide still
                                // sets either the image or its error placeholder on the view.
                                return false;
                            }
                        })
                        .into(logoView);
            }
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so only one error shows at a time, and an empty email
                // is flagged before the password is checked. Whitespace counts as typed text.
                if (emailField.getText().toString().equalsIgnoreCase("")) {
                    emailField.setError("Type Email..");
                } else if (passwordField.getText().toString().equalsIgnoreCase("")) {
                    passwordField.setError("Type Password");
                } else {
                    login();
                }
            }
        });

    }

    /**
     * Builds the login URL and queues a form POST; the two callbacks handle the whole outcome.
     */
    public final void login() {
        StringBuilder apiLink = UrlBuilder.build(urlHelper);
        apiLink.append(apiPath);
        apiLink.append(this.getString(R.string.teacher_login));
        Log.e("GoTeacherLogin: ", apiLink.toString());

        Request<String> loginReq = new StringRequest(Request.Method.POST, apiLink.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                String s = response;
                Log.e("onResponse: ", s);

                try {
                    JSONObject data = new JSONObject(s);
                    // The status is compared as text, so a JSON number 1 also passes, because
                    // getString turns it into "1".
                    if (data.getString("status").equalsIgnoreCase("1")) {

                        JSONArray values = data.getJSONArray("data");
                        JSONArray streamArry = data.getJSONArray("stream_info");
                        // Only the first element of data is used; an empty array throws
                        // JSONException and ends in the failure branch below.
                        JSONObject jsonObject = values.getJSONObject(0);
                        sessionPrefs = new AppPreferences(getApplicationContext());
                        // saveSession takes its arguments by position, so this order must match
                        // its parameter list. The two empty strings fill the tenth and eleventh
                        // slots, and the last argument is the text in the password field.
                        sessionPrefs.saveSession(jsonObject.getString("teacher_panel_info"),
                                jsonObject.getString("emp_name"),
                                jsonObject.getString("emp_email"),
                                jsonObject.getString("emp_address"),
                                jsonObject.getString("emp_mobile"),
                                jsonObject.getString("emp_gender"),
                                jsonObject.getString("emp_dob"),
                                jsonObject.getString("emp_designation"),
                                jsonObject.getString("emp_qualification"),
                                "",
                                "",
                                jsonObject.getString("section"),
                                jsonObject.getString("class"),
                                jsonObject.getString("emp_id"),
                                jsonObject.getString("emp_photo"),
                                passwordField.getText().toString()
                        );

                        // Each stream_info entry becomes a GroupMapping with its group and name. A
                        // missing key in any entry sends the login to the catch below, after the
                        // session has already been saved.
                        for(int i=0;i<streamArry.length();i++){
                            JSONObject  streamObject= streamArry.getJSONObject(i);
                            GroupMapping gm = new GroupMapping();
                            Log.e("stream_group: ",streamObject.getString("stream_group"));
                            Log.e("stream_name: ",streamObject.getString("stream_name"));
                            gm.streamGroup = streamObject.getString("stream_group");
                            gm.streamName = streamObject.getString("stream_name");
                            streamList.add(gm);
                        }

                        AppPreferences appPreferences = Teacher_Login.this.sessionPrefs;
                        ArrayList<GroupMapping> streamList = Teacher_Login.this.streamList;
                        Objects.requireNonNull(appPreferences);
                        // Gson writes the list as one JSON array of each GroupMapping's fields
                        // under group_stream_array. apply writes to disk in the background, but
                        // the in-memory value is visible at once.
                        String strStreamList = new Gson().toJson(streamList);
                        appPreferences.editor.putString("group_stream_array", strStreamList);
                        appPreferences.editor.apply();

                        // The login screen finishes here so that going back from the dashboard
                        // does not return to it.
                        Intent result = new Intent(getApplicationContext(), TeacherDashBoard.class);
                        startActivity(result);
                        finish();

                    } else {
                        urlHelper.hud.dismiss();
                        Toast.makeText(Teacher_Login.this, "Failed Try Again....", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e2) {
                    // Reached when status, data or a requested key is missing, or when data or
                    // stream_info is not an array; the form is shown again so the teacher can
                    // retry.
                    urlHelper.hud.dismiss();
                    loginLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(Teacher_Login.this, "Failed Try Again....", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                // Reached on a network failure, on a timeout after the retry, or on an HTTP error
                // status; it is handled the same way as a parse failure.
                urlHelper.hud.dismiss();
                loginLayout.setVisibility(View.VISIBLE);
                Toast.makeText(Teacher_Login.this, "Failed Try Again....", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> w = new HashMap<>();
                if (getString(R.string.demosoftware).equalsIgnoreCase("Yes")) {
                    w.put("emp_email", "user@mail.example");
                    w.put("database_name", dbName);
                    w.put("emp_password", "YOUR_DEMO_PASSWORD");
                } else {
                    w.put("emp_email", emailField.getText().toString());
                    w.put("database_name", dbName);
                    w.put("emp_password", passwordField.getText().toString());
                }
                // These three values are sent in both modes; fcmToken may be empty.
                w.put("fcm_token", fcmToken);
                w.put("session_value", sessionValue);
                w.put("device_info", deviceModel);
                return w;
            }
        };
        // Same timeout policy as the splash screen: 150 s, then one retry at 300 s.
        loginReq.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0F));
        VolleySingleton.getInstance(getApplicationContext()).add(loginReq);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the teacher flow for the school panel instead of returning to whatever
        // started this screen.
        startActivity(new Intent(getApplicationContext(), SchoolPanel.class));
        finish();
    }

}
