/*
 * Student login screen. onCreate loads school settings from AppConfig and shows a loading HUD that
 * closes once the school logo loads or fails. It then either logs in at once with fixed demo
 * credentials when the demosoftware string is Yes, or shows the form. requestLogin posts the
 * credentials with session, database, key, FCM token, app type and device model. On an ok result
 * it either asks for an OTP through showOtpDialog, or saves the student, subjects and
 * notifications to StudentPrefs, writes a row to new_login_table and opens Student_Dashboard. Back
 * leads to SchoolPanel.
 */
package school.smartclass.StudentApp;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import app.school.AppConfig;
import app.school.LoadingHud;
import app.studentlogin.StudentDatabaseHelper;
import util.ErrorHelper;
import model.NotificationItem;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import prefs.PreferenceHelper;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import studentui.OtpConfirmListener;
import studentui.StudentPrefs;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school1.babaschool.R;

public class Student_Login extends BaseActivity {

  public EditText student_password;
  public EditText student_id;
  public Button student_login_btn;
  public LoadingHud hud;
  public String apiPath;
  /**
   * Set from the first user_info entry of an ok response and shown in the OTP dialog message.
   */
  public String fatherContact;
  /**
   * Overwritten in onCreate with the stored token, or with an empty string when none is stored.
   */
  public String fcmToken = "null";
  public String defaultSession;
  public ErrorHelper errorHelper;
  public String otpLoginwith;

  public StudentPrefs studentStore;

  /**
   * Copied from the otp field of every login response, read before result is checked.
   */
  public String otp;
  public String deviceModel;

  public String dbname;
  public ImageView login_logo;
  public String schoolLogo, schoolCode;
  public String appType = "student_app";
  public LinearLayout login_layout;
  public JSONArray subjectInfo;
  /**
   * Created once in onCreate and appended to by each successful non-OTP login in this activity.
   */
  public ArrayList<String> subject;

  public StudentDatabaseHelper dbHelper;


  public ArrayList<NotificationItem> notifications;
  public JSONArray notificationInfo;
  /**
   * Raw body of the most recent login response, stored before it is parsed.
   */
  public String lastResponse;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.student_app_login_activity);
    notifications = new ArrayList<NotificationItem>();
    subject = new ArrayList<String>();
    hud = new LoadingHud(this);
    student_login_btn = findViewById(R.id.student_login_btn);
    login_logo = findViewById(R.id.login_logo);

    student_id = findViewById(R.id.student_id);
    student_password = findViewById(R.id.student_password);
    login_layout = findViewById(R.id.login_layout);
    studentStore = new StudentPrefs(getApplicationContext());
    studentStore.init();

    fcmToken = PreferenceHelper.getInstance(this).preferences.getString("fcm_token", "");


    HashMap<String, String> user = new AppConfig(getApplicationContext()).getSchoolInfo();
    apiPath = user.get("api_path");
    dbname = user.get("dbname");
    defaultSession = user.get("default_session");
    schoolLogo = user.get("schoologo");
    schoolCode = user.get("school_code");
    otpLoginwith = user.get("student_login_with_otp");
    errorHelper = new ErrorHelper(11);
    Log.e("fcm_token12", fcmToken);
    Log.e("fcm_token1", "facmns");
    Log.e("onCreate: ", apiPath);
    new ArrayList<>();
    dbHelper = new StudentDatabaseHelper(this);

    deviceModel = Build.MODEL;

    // Shown before the logo load; each branch below dismisses it, either at once or from a Glide
    // callback.
    hud.show();

    // An empty logo URL means nothing to load, so the HUD closes immediately.
    if (schoolLogo.equalsIgnoreCase("")) {
      hud.dialog.dismiss();
    } else {
      // Both callbacks return false, so Glide still delivers the image, or the failure, to
      // login_logo; the callbacks only close the HUD.
      Glide.with(getApplicationContext()).load(schoolLogo).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          Student_Login.this.hud.dialog.dismiss();
          return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          Student_Login.this.hud.dialog.dismiss();

          return false;
        }
      }).into(login_logo);

    }
    Log.e("onCreate: ", schoolCode);


    // Demo builds hide the form and log in at once; getParams then sends demo/demo instead of the
    // field contents.
    if (getString(R.string.demosoftware).equalsIgnoreCase("Yes")) {
      login_layout.setVisibility(View.GONE);
      requestLogin();
    } else {
      login_layout.setVisibility(View.VISIBLE);
    }


    student_login_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The id is checked first; an empty password is flagged only once the id is filled, and
        // both must be non-empty before a request is sent.
        if (student_id.getText().toString().equalsIgnoreCase("")) {
          Student_Login.this.student_id.setError("Enter Roll.No");
          return;
        }
        if (Student_Login.this.student_password.getText().toString().equalsIgnoreCase("")) {
          Student_Login.this.student_password.setError("Enter Password");
        } else {
          Student_Login.this.requestLogin();
        }
      }
    });
  }

  /**
   * Shows the HUD and queues a POST to apiPath + student_login; every path through the response
   * and error listeners dismisses the HUD again.
   */
  public final void requestLogin() {

    hud.show();


    final String stringUrl = apiPath + getString(R.string.student_login);
    Log.e("LoginUrl: ", stringUrl);
    Request r = new StringRequest(Request.Method.POST, stringUrl,
            new Response.Listener<String>() {

              @Override
              public void onResponse(String response1) {
                String res = response1;
                lastResponse = response1;
                JSONObject response;
                try {
                  response = new JSONObject(res);
                  Log.e("LoginResponse: ", response1);
                  // result and otp are read before branching; a body lacking either key throws
                  // JSONException and ends in the catch below, even when the credentials were
                  // wrong.
                  String result = response.getString("result");
                  otp = response.getString("otp");

                  // The comparison ignores case, so both OK and ok count as success.
                  if (result.equalsIgnoreCase("ok")) {
                    hud.dialog.dismiss();
                    JSONArray dataObject = response.getJSONArray("user_info");
                    // Only the first user_info entry is used; an empty array throws JSONException
                    // into the catch.
                    JSONObject student = dataObject.getJSONObject(0);


                    fatherContact = student.getString("student_father_contact_number");
                    // With OTP login on, nothing is saved and no screen opens in this branch; the
                    // dialog's OK button goes to OtpConfirmListener.
                    if (otpLoginwith.equalsIgnoreCase("yes")) {
                      showOtpDialog(Student_Login.this);
                    } else {
                      // The password stored is the form field's text, not a value from the
                      // response, and the arguments must follow saveStudent's parameter order.
                      studentStore.saveStudent(student.getString("student_id"), student.getString("student_name"), student.getString("student_class"),
                              student.getString("student_class_section"), student.getString("student_class_group"), student.getString("student_class_stream"),
                              student.getString("medium"), student.getString("medium"), student.getString("board"),
                              student.getString("student_image_url"), student.getString("student_father_name"),
                              student.getString("student_mother_name"), student.getString("student_father_contact_number"),
                              student.getString("student_mother_contact_number"), student.getString("student_address"),
                              student_password.getText().toString(),
                              student.getString("student_panel_info"),student.getString("school_roll_no"),student.getString("student_dob"),appType
                              ,student.getString("alert_show"),student.getString("alert_message"),student.getString("alert_app_block")
                              ,student.getString("student_other_info")
                              );


                      notificationInfo = response.getJSONArray("notification_info");
                      subjectInfo = response.getJSONArray("subject_info");
                      // Only subject_name is kept from each entry, in response order.
                      for (int i = 0; i < subjectInfo.length(); i++) {
                        JSONObject student1 = subjectInfo.getJSONObject(i);
                        subject.add(student1.getString("subject_name"));
                      }

                      // Each entry becomes a NotificationItem carrying only its notification text
                      // and upload_date.
                      for (int i = 0; i < notificationInfo.length(); i++) {
                        JSONObject student2 = notificationInfo.getJSONObject(i);
                        NotificationItem n = new NotificationItem();
                        n.notification = student2.getString("notification");
                        n.uploadDate = student2.getString("upload_date");
                        notifications.add(n);
                      }

                      // Both lists are saved only after both loops finish, so a malformed entry
                      // aborts before anything is written.
                      studentStore.saveNotifications(notifications);
                      studentStore.saveSubjects(subject);


                      // deleteStudent is given this student id before the insert below.
                      dbHelper.deleteStudent(student.getString("student_id"));
                      String studentId = student.getString("student_id");
                      String studentName = student.getString("student_name");
                      String studentClass = student.getString("student_class");
                      String studentSection = student.getString("student_class_section");
                      String studentImageUrl = student.getString("student_image_url");
                      String password = student_password.getText().toString();
                      SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                      ContentValues values = new ContentValues();
                      values.put("student_id", studentId);
                      values.put("student_name", studentName);
                      values.put("student_class", studentClass);
                      values.put("student_section", studentSection);
                      values.put("school_name", studentImageUrl);
                      values.put("school_server", "");
                      values.put("school_database", "");
                      values.put("student_password", password);
                      // insert returns the new row id, or -1 if the insert fails; the value is
                      // only logged.
                      Log.e("resultLogin ====>>>>>>",
                              String.valueOf(writableDatabase.insert("new_login_table", null, values)));
                      writableDatabase.close();

                      Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
                      intent.putExtra("app_type", "student_app");
                      startActivity(intent);
                      // finish removes the login screen, so back from the dashboard does not
                      // return to it.
                      finish();
                    }
                  } else {
                    // Any result other than ok is reported as a wrong id or password.
                    Toast.makeText(Student_Login.this, "User Id/ Password Is Wrong..", Toast.LENGTH_LONG)
                            .show();
                    hud.dialog.dismiss();
                  }
                } catch (JSONException e) {
                  hud.dialog.dismiss();
                  Toast.makeText(Student_Login.this, "Login failed. Please try again.", Toast.LENGTH_LONG)
                          .show();
                  e.printStackTrace();
                  Log.e("onErrorResponse: ", e.toString());
                }
              }
            }, new Response.ErrorListener() {


      @Override
      public void onErrorResponse(VolleyError error) {
        // Network failures and timeouts after the retry end here.
        hud.dialog.dismiss();
        Toast.makeText(Student_Login.this, "Login failed. Check your connection and try again.", Toast.LENGTH_LONG)
                .show();

        Log.e("onErrorResponse: ", error.toString());
      }
    }) {
      @Override
      public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (getString(R.string.demosoftware).equalsIgnoreCase("Yes")) {
          Log.e("student_id: ", "demo");
          Log.e("student_password: ", "demo");
          Log.e("session_value: ", defaultSession);
          Log.e("database_name: ", dbname);
          Log.e("fcm_token: ", fcmToken);
          params.put("student_id", "demo");
          params.put("student_password", "demo");
        } else {
          Log.e("student_id: ", student_id.getText().toString());
          Log.e("session_value: ", defaultSession);
          Log.e("database_name: ", dbname);
          Log.e("fcm_token: ", fcmToken);
          params.put("student_id", student_id.getText().toString());
          params.put("student_password", student_password.getText().toString());
        }
        params.put("session_value", defaultSession);
        params.put("database_name", dbname);
        // The key comes from the ErrorHelper built in onCreate.
        params.put("key", errorHelper.getKey());
        params.put("fcm_token", fcmToken);
        params.put("app_type", appType);
        params.put("device_info", deviceModel);
        return params;
      }
    };

    // 150000 ms timeout with one retry; with multiplier 1.0 the retry waits up to 300000 ms, so
    // the HUD may stay up for about 450 s in total.
    r.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
    VolleySingleton.getInstance(getApplicationContext()).add(r);
  }

  /**
   * Shows a dialog with one input field for the OTP; the OK button is handed to OtpConfirmListener
   * together with the activity and that field. The message reads Enter OTP Sent To followed by
   * fatherContact.
   */
  public static void showOtpDialog(Student_Login activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    String message = "Enter OTP Sent To " + activity.fatherContact;
    builder.setTitle("OTP Verification");
    builder.setMessage(message);
    // Back and outside touches do not close it; only OK does.
    builder.setCancelable(false);
    EditText otpInput = new EditText(activity);
    otpInput.setFocusable(true);
    otpInput.requestFocus();
    // -1 is MATCH_PARENT, so the field fills the dialog's width and height.
    otpInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    builder.setView(otpInput);
    OtpConfirmListener ok_button_click_listener = new OtpConfirmListener(activity, otpInput);
    builder.setPositiveButton("OK", ok_button_click_listener);
    builder.create().show();
  }

  /**
   * Back opens SchoolPanel and finishes this screen instead of returning to whatever screen is
   * below it.
   */
  @Override
  public void onBackPressed() {
    startActivity(new Intent(getApplicationContext(), SchoolPanel.class));
    finish();
  }
}
