/*
 * Handles the OTP dialog's confirm button on the login screen. A match against login.otp parses
 * the reply held in lastResponse and stores the student, subjects and notifications through
 * studentStore. It then writes a row to new_login_table and opens the dashboard. A mismatch shows
 * a toast and reopens the OTP dialog, while a JSON failure shows a toast and leaves the login
 * screen open.
 */
package studentui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.Student_Login;

import model.NotificationItem;

public class OtpConfirmListener implements DialogInterface.OnClickListener {

    public final Student_Login login;

    public final EditText otpInput;

    public OtpConfirmListener(Student_Login login, EditText otpInput) {
        this.login = login;
        this.otpInput = otpInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String enteredOtp = otpInput.getText().toString();
        // The comparison ignores case, which only matters for letters in the code; a null
        // login.otp never matches, so the dialog is shown again.
        if (enteredOtp.equalsIgnoreCase(login.otp)) {
            Log.e("otp_correct", "yes");
            // The dialog closes before parsing starts, so after a JSON failure below it stays
            // closed and only the toast is shown.
            dialogInterface.cancel();
            try {
                // Parses the reply kept in login.lastResponse instead of making a new request;
                // malformed text throws JSONException and goes to the catch.
                JSONObject jsonObject = new JSONObject(login.lastResponse);
                JSONArray jsonArray = jsonObject.getJSONArray("user_info");
                JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                // Uses the same field order as the splash path, but the password is read from the
                // login screen's password field.
                login.studentStore.saveStudent(jsonObject2.getString("student_id"),
                        jsonObject2.getString("student_name"),
                        jsonObject2.getString("student_class"),
                        jsonObject2.getString("student_class_section"),
                        jsonObject2.getString("student_class_group"),
                        jsonObject2.getString("student_class_stream"),
                        jsonObject2.getString("medium"),
                        jsonObject2.getString("medium"),
                        jsonObject2.getString("board"),
                        jsonObject2.getString("student_image_url"),
                        jsonObject2.getString("student_father_name"),
                        jsonObject2.getString("student_mother_name"),
                        jsonObject2.getString("student_father_contact_number"),
                        jsonObject2.getString("student_mother_contact_number"),
                        jsonObject2.getString("student_address"),
                        login.student_password.getText().toString(),
                        jsonObject2.getString("student_panel_info"),
                        jsonObject2.getString("school_roll_no"),
                        jsonObject2.getString("student_dob"),
                        login.appType,
                        jsonObject2.getString("alert_show"),
                        jsonObject2.getString("alert_message"),
                        jsonObject2.getString("alert_app_block"),
                        jsonObject2.getString("student_other_info"));
                login.notificationInfo = jsonObject.getJSONArray("notification_info");
                login.subjectInfo = jsonObject.getJSONArray("subject_info");
                // Subject names and notifications are appended to login.subject and
                // login.notifications, and each list is then saved as a whole.
                for (int i = 0; i < login.subjectInfo.length(); i++) {
                    JSONObject jsonObject3 = login.subjectInfo.getJSONObject(i);
                    login.subject.add(jsonObject3.getString("subject_name"));
                }
                for (int j = 0; j < login.notificationInfo.length(); j++) {
                    JSONObject jsonObject4 = login.notificationInfo.getJSONObject(j);
                    NotificationItem notificationItem = new NotificationItem();
                    notificationItem.notification = jsonObject4.getString("notification");
                    notificationItem.uploadDate = jsonObject4.getString("upload_date");
                    login.notifications.add(notificationItem);
                }
                // These saves run only after both loops end, so a bad entry stops the method
                // before either list or the login row is written.
                login.studentStore.saveNotifications(login.notifications);
                login.studentStore.saveSubjects(login.subject);
                login.dbHelper.deleteStudent(jsonObject2.getString("student_id"));
                String studentId = jsonObject2.getString("student_id");
                String studentName = jsonObject2.getString("student_name");
                String studentClass = jsonObject2.getString("student_class");
                String studentSection = jsonObject2.getString("student_class_section");
                String studentPassword = login.student_password.getText().toString();
                SQLiteDatabase writableDatabase = login.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("student_id", studentId);
                values.put("student_name", studentName);
                values.put("student_class", studentClass);
                values.put("student_section", studentSection);
                // The school columns are stored empty; only the id, name, class, section and
                // password carry values.
                values.put("school_name", "");
                values.put("school_server", "");
                values.put("school_database", "");
                values.put("student_password", studentPassword);
                // insert returns the new row id, or -1 when the insert fails; the value is only
                // logged, so a failed insert does not stop navigation.
                long resultLogin = writableDatabase.insert("new_login_table", null, values);
                Log.e("resultLogin ====>>>>>>", String.valueOf(resultLogin));
                writableDatabase.close();
                Intent intent = new Intent(login.getApplicationContext(), Student_Dashboard.class);
                intent.putExtra("app_type", "student_app");
                login.startActivity(intent);
                // Finishing the login screen keeps the back button from returning to it from the
                // dashboard.
                login.finish();
            } catch (JSONException jsonException) {
                // A parse failure leaves the user on the login screen with a toast; saveStudent
                // may already have run if the failure came later.
                jsonException.printStackTrace();
                Toast.makeText(login, "Login failed. Please try again.", Toast.LENGTH_LONG).show();
            }
        } else {
            Log.e("otp_correct", "no");
            Toast.makeText(login, "Please Enter Correct OTP..", Toast.LENGTH_LONG).show();
            // Reopens the OTP dialog through a static helper so the user can enter the code again.
            Student_Login.showOtpDialog(login);
        }
    }
}
