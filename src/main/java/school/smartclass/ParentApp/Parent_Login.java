/*
 * Logs a parent in against the school server and caches the result locally. onCreate reads the
 * school config and shows the school logo behind a loading HUD. It then either shows the login
 * form or, for one fixed school code, hides it and logs in at once with fixed demo credentials.
 * attemptLogin POSTs form parameters through Volley. On a result of ok it saves the parent
 * session, rebuilds the new_login_table_parent SQLite table from the returned students and opens
 * ParentAppLoginAdd. Every failure path dismisses the HUD and shows a "Failed.." toast.
 */
package school.smartclass.ParentApp;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import util.ErrorHelper;

import base.BaseActivity;

import app.school.AppConfig;
import app.school.LoadingHud;

import prefs.PreferenceHelper;

import session.ParentSessionStore;

import parentapp.ParentDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;
import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Glide;

public class Parent_Login extends BaseActivity {
    public EditText parentIdInput, passwordInput;
    public Button loginButton;
    /**
     * Supplies apiPath, dbName, sessionValue, schoolLogoUrl and schoolCode once in onCreate;
     * attemptLogin relies on these being set first.
     */
    public AppConfig sessionManager;
    public ImageView logoView;
    public String apiPath, dbName, sessionValue, schoolLogoUrl, schoolCode, fcmToken;
    /**
     * Receives the parent fields from user_info on a successful login.
     */
    public ParentSessionStore parentSessionStore;
    /**
     * Opens the SQLite database that holds new_login_table_parent.
     */
    public ParentDbHelper studentDbHelper;
    /**
     * Its getKey value is sent as the key parameter on every login request.
     */
    public ErrorHelper keyHelper;
    /**
     * One HUD is shared by logo loading and login; each path that ends a wait dismisses it through
     * hud.
     */
    public LoadingHud loadingHelper;
    public LinearLayout loginLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_app_login_activity);
        // Created before anything else so showLoader can be called both for the logo and for the
        // login request.
        loadingHelper = new LoadingHud(this);
        {
            loginButton = findViewById(R.id.parent_login_btn);
            logoView = findViewById(R.id.login_logo);
            parentIdInput = findViewById(R.id.parent_id);
            passwordInput = findViewById(R.id.parent_password);
            loginLayout = findViewById(R.id.login_layout);
            sessionManager = new AppConfig(getApplicationContext());
            parentSessionStore = new ParentSessionStore(getApplicationContext());
            HashMap<String, String> mapSchoolData = sessionManager.getConfig();
            apiPath = mapSchoolData.get("api_path");
            dbName = mapSchoolData.get("dbname");
            sessionValue = mapSchoolData.get("default_session");
            schoolLogoUrl = mapSchoolData.get("schoologo");
            schoolCode = mapSchoolData.get("school_code");
            keyHelper = new ErrorHelper(11);
            Log.e("onCreate: ", apiPath);
            List<String> classArrayList = new ArrayList<>();
            fcmToken = PreferenceHelper.getInstance(this).sharedPreferences.getString("fcm_token", "");
            studentDbHelper = new ParentDbHelper(this);
            // The loader stays up until the logo request ends; an empty logo URL dismisses it at
            // once.
            loadingHelper.showLoader();
            if(schoolLogoUrl.equalsIgnoreCase("")){
                loadingHelper.hud.dismiss();
            }else {
                // Both listener methods dismiss the HUD whether the logo loads or fails. Returning
                // false lets Glide carry on with its normal handling, so on success the image is
                // still set into logoView.
                Glide.with(getApplicationContext()).load(schoolLogoUrl).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object o, Target<Drawable> target, boolean b) {
                        loadingHelper.hud.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady( Drawable drawable,  Object o, Target< Drawable> target, DataSource dataSource, boolean b) {
                        loadingHelper.hud.dismiss();
                        return false;
                    }
                }).into(logoView);
            }

            Log.e("onCreate: ", schoolCode);
            // For this one school code, the form is hidden and attemptLogin runs during onCreate
            // using the fixed credentials in getParams; any other code shows the form and waits
            // for the button.
            if (schoolCode.equalsIgnoreCase("SCHOOL10019999C")) {
                loginLayout.setVisibility(View.GONE);
                attemptLogin();
            } else {
                loginLayout.setVisibility(View.VISIBLE);
            }
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fields are checked in order and only the first empty one gets an error, so a
                    // login is sent only when both are non-empty. Text of only spaces counts as
                    // filled.
                    if (parentIdInput.getText().toString().equalsIgnoreCase("")) {
                        parentIdInput.setError("Enter Contact Number");
                    } else if (passwordInput.getText().toString().equalsIgnoreCase("")) {
                        passwordInput.setError("Enter Password");
                    } else {
                        attemptLogin();
                    }
                }

            });
        }

    }

    /**
     * Shows the HUD, then queues the POST; the listeners below run later on the main thread, which
     * is where Volley delivers responses by default.
     */
    public final void attemptLogin() {
        loadingHelper.showLoader();
        StringRequest loginRequest;
        String loginUrl;
        loginUrl = apiPath + getString(R.string.parent_login);
        Log.e("LoginUrl: ", loginUrl);
        loginRequest = new StringRequest(Request.Method.POST, loginUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when result is missing, which reaches
                            // the catch below; the comparison ignores case, so "OK" also succeeds.
                            String result = jsonObject.getString("result");
                            if (result.equalsIgnoreCase("ok")) {
                                loadingHelper.hud.dismiss();
                                JSONArray parentSessionArray = jsonObject.getJSONArray("user_info");
                                int index;
                                {
                                    // Only the first user_info entry is used; an empty array
                                    // throws JSONException and the login is treated as failed.
                                    JSONObject jsonObject1 = parentSessionArray.getJSONObject(0);
                                    String parent_id = jsonObject1.getString("parent_id");
                                    String parent_password = jsonObject1.getString("parent_password");
                                    String parent_info = jsonObject1.getString("parent_info");
                                    String parent_panel = jsonObject1.getString("parent_panel_info");
                                    // The session is saved before student_info is read, so a later
                                    // parse failure still leaves this parent session stored.
                                    parentSessionStore.saveSession(parent_id, parent_password,
                                            parent_info, parent_panel);
                                }
                                // student loginsession
                                JSONArray studentSessionInfo = jsonObject.getJSONArray("student_info");
                                // The table is dropped and created again on every successful
                                // login, so it holds only the students from this response.
                                SQLiteDatabase loginDb = studentDbHelper.getWritableDatabase();
                                {

                                    String sql = "DROP TABLE IF EXISTS new_login_table_parent";
                                    loginDb.execSQL(sql);
                                }
                                {
                                    String createTable = "CREATE TABLE new_login_table_parent("
                                            + "studentlogin_table_sno INTEGER PRIMARY KEY AUTOINCREMENT,"
                                            + "student_id TEXT,"
                                            + "student_name TEXT,"
                                            + "student_class TEXT,"
                                            + "student_section TEXT,"
                                            + "school_name TEXT,"
                                            + "school_server TEXT,"
                                            + "school_database TEXT,"
                                            + "student_password TEXT"
                                            + ")";
                                    loginDb.execSQL(createTable);
                                }
                                loginDb.delete("new_login_table_parent", null, null);
                                // Inserts one row per student_info entry in response order;
                                // because the table was just recreated, the autoincrement key
                                // numbers the rows from 1.
                                for (index = 0; index < studentSessionInfo.length(); index++) {
                                    JSONObject sessionObject = studentSessionInfo.getJSONObject(index);
                                    String studentId = sessionObject.getString("student_id");
                                    String studentName = sessionObject.getString("student_name");
                                    String studentClass = sessionObject.getString("student_class");
                                    // The server's student_class_section value is stored in the
                                    // student_section column.
                                    String studentSection = sessionObject.getString("student_class_section");
                                    String studentPassword = sessionObject.getString("student_password");
                                    SQLiteDatabase update = studentDbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("student_id", studentId);
                                    values.put("student_name", studentName);
                                    values.put("student_class", studentClass);
                                    values.put("student_section", studentSection);
                                    // The school name, server and database columns are stored as
                                    // empty strings here.
                                    values.put("school_name", "");
                                    values.put("school_server", "");
                                    values.put("school_database", "");
                                    values.put("student_password", studentPassword);
                                    // insert returns the new row id, or -1 if the insert failed; a
                                    // failed insert is only logged and the loop continues.
                                    long result2 = update.insert("new_login_table_parent", null, values);
                                    Log.e("resultLogin ====>>>>>>", String.valueOf(result2));
                                    update.close();
                                }

                                // ParentAppLoginAdd opens only after all rows are inserted, and
                                // finish keeps the login screen off the back stack.
                                Intent i;
                                i = new Intent(getApplicationContext(), ParentAppLoginAdd.class);
                                startActivity(i);
                                finish();

                            } else {
                                // Any result other than ok ends the wait with the same toast as a
                                // network error.
                                loadingHelper.hud.dismiss();
                                Toast.makeText(Parent_Login.this, "Failed..", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Any missing key or malformed JSON in the response lands here,
                            // including failures after the session was already saved.
                            loadingHelper.hud.dismiss();
                            e.printStackTrace();
                            Log.e("onErrorResponse: ", e.toString());
                            Toast.makeText(Parent_Login.this, "Failed..", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network, timeout and HTTP errors all end here with the HUD dismissed.
                loadingHelper.hud.dismiss();
                Log.e("onErrorResponse: ", volleyError.toString());
                Toast.makeText(Parent_Login.this, "Failed..", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the input fields are read at
                // send time and sent form-encoded.
                Map<String, String> params = new HashMap<>();
                // The same fixed school code as in onCreate sends "demo" as both id and password
                // and ignores the input fields.
                if (schoolCode.equalsIgnoreCase("SCHOOL10019999C")) {
                    Log.e("parent_id: ", "demo");
                    Log.e("parent_password: ", "demo");
                    Log.e("session_value: ", sessionValue);
                    Log.e("database_name: ", dbName);
                    params.put("parent_id", "demo");
                    params.put("parent_password", "demo");

                } else {
                    Log.e("parent_id: ", parentIdInput.getText().toString());
                    Log.e("session_value: ", sessionValue);
                    Log.e("database_name: ", dbName);
                    params.put("parent_id", parentIdInput.getText().toString());
                    params.put("parent_password", passwordInput.getText().toString());

                }
                // These four parameters are sent on both paths.
                params.put("session_value", sessionValue);
                params.put("database_name", dbName);
                params.put("key", keyHelper.getKey());
                params.put("fcm_token", fcmToken);

                return params;
            }
        };
        // Sets a 150000 ms timeout with one retry. With a backoff multiplier of 1.0, the retry's
        // timeout doubles to 300000 ms, so a request can wait about 450 seconds in all.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(this.getApplicationContext()).add(loginRequest);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), SchoolPanel.class));
        finish();
    }
}
