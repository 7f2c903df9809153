/*
 * Parses the login check reply for the splash screen. On result ok, it stores the first user_info
 * entry, the subject names and the notifications through the splash's studentStore, then opens the
 * dashboard. Any other result logs the student out, deletes the local record and opens the login
 * screen. The splash finishes on both branches, and a JSON parse failure also sends the user to
 * the login screen.
 */
package studentui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.StudentSplash;
import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.Student_Login;

import model.NotificationItem;
import com.android.volley.Response;

public class LoginResponseHandler implements Response.Listener {

    public final StudentSplash splash;

    public LoginResponseHandler(StudentSplash splash) {
        this.splash = splash;
    }


    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        try {
            Log.e("LoginCheck12: ", body);
            JSONObject jsonObject = new JSONObject(body);
            // The comparison ignores case, so OK or Ok also count as success; a missing result key
            // throws JSONException and lands in the catch.
            if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                JSONArray jsonArray = jsonObject.getJSONArray("user_info");
                // Only the first user_info element is read; an empty array throws JSONException.
                JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                // The password and app type come from the splash's own fields rather than the
                // reply; every other argument is a required key whose absence throws.
                splash.studentStore.saveStudent(jsonObject2.getString("student_id"),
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
                        splash.studentPassword,
                        jsonObject2.getString("student_panel_info"),
                        jsonObject2.getString("school_roll_no"),
                        jsonObject2.getString("student_dob"),
                        splash.appType,
                        jsonObject2.getString("alert_show"),
                        jsonObject2.getString("alert_message"),
                        jsonObject2.getString("alert_app_block"),
                        jsonObject2.getString("student_other_info"));
                // Both arrays are read before either list is filled, so a missing
                // notification_info or subject_info aborts before any list changes, though the
                // student has already been saved.
                splash.notificationInfo = jsonObject.getJSONArray("notification_info");
                splash.subjectInfo = jsonObject.getJSONArray("subject_info");
                for (int i = 0; i < splash.subjectInfo.length(); i++) {
                    JSONObject jsonObject3 = splash.subjectInfo.getJSONObject(i);
                    splash.subjectList.add(jsonObject3.getString("subject_name"));
                }
                for (int i = 0; i < splash.notificationInfo.length(); i++) {
                    JSONObject jsonObject4 = splash.notificationInfo.getJSONObject(i);
                    NotificationItem notificationItem = new NotificationItem();
                    notificationItem.notification = jsonObject4.getString("notification");
                    notificationItem.uploadDate = jsonObject4.getString("upload_date");
                    splash.notificationList.add(notificationItem);
                }
                // These saves happen only after both loops finish, so a malformed entry partway
                // through skips saving both lists.
                splash.studentStore.saveNotifications(splash.notificationList);
                splash.studentStore.saveSubjects(splash.subjectList);
                Intent intent = new Intent(splash.getApplicationContext(), Student_Dashboard.class);
                intent.putExtra("app_type", "student_app");
                splash.startActivity(intent);
            } else {
                Toast.makeText(splash, "Some One Is Login This Id Please Again Login..", Toast.LENGTH_SHORT).show();
                // Logout and local deletion use the splash's studentId and dbName, not values
                // taken from the reply.
                splash.logout(splash.studentId, splash.dbName);
                splash.dbHelper.deleteStudent(splash.studentId);
                Intent intent = new Intent(splash.getApplicationContext(), Student_Login.class);
                splash.startActivity(intent);
            }
            // Runs for both outcomes so the splash is removed from the back stack.
            splash.finish();
        } catch (JSONException jsonException) {
            // A parse error only prints a stack trace, and the user is routed to the login screen
            // without a message.
            jsonException.printStackTrace();
            Intent intent = new Intent(splash.getApplicationContext(), Student_Login.class);
            splash.startActivity(intent);
            splash.finish();
        }
    }
}
