/*
 * Parses the JSON reply to a parent login. When result is "ok" it stores the first student record,
 * the subject names and the notifications through the activity's login helper, then opens the
 * student dashboard; any other result wipes the saved parent logins and returns to the parent
 * login screen. The activity finishes in both cases, but a JSON error only closes the progress
 * dialog and leaves the activity open.
 */
package parentapp;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;
import school.smartclass.ParentApp.Parent_Login;
import school.smartclass.StudentApp.Student_Dashboard;

import com.android.volley.Response;

import model.NotificationItem;

public class LoginResponseListener implements Response.Listener {
    public final ParentAppLoginAdd activity;
    public LoginResponseListener(ParentAppLoginAdd activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The cast expects a String body, as a StringRequest delivers.
            String response2=(String)response;
            JSONObject jsonObject=new JSONObject(response2);
            String result=jsonObject.getString("result");
            // Compared without case, so "OK" and "Ok" also count as success.
            if (result.equalsIgnoreCase("ok")) {
                // Only the first user_info entry is used
                JSONObject c = jsonObject.getJSONArray("user_info").getJSONObject(0);
                String student_id = c.getString("student_id");
                String student_name = c.getString("student_name");
                String student_class = c.getString("student_class");
                String student_class_section = c.getString("student_class_section");
                String student_class_group = c.getString("student_class_group");
                String student_class_stream = c.getString("student_class_stream");
                String medium = c.getString("medium");
                String student_password = c.getString("medium");
                String board = c.getString("board");
                String student_profile_image =c.getString("student_image_url");
                String father_name = c.getString("student_father_name");
                String mother_name = c.getString("student_mother_name");
                String father_mobile = c.getString("student_father_contact_number");
                String mother_mobile = c.getString("student_mother_contact_number");
                String address = c.getString("student_address");
                // The student code comes from the activity's current selection, not from the
                // reply.
                String student_code = activity.selectedStudentCode;
                String panel_info = c.getString("student_panel_info");
                String school_roll_number = c.getString("school_roll_no");
                String student_dob = c.getString("student_dob");

                String app_type = "parent_app";
                String alert_show = c.getString("alert_show");
                String alert_message = c.getString("alert_message");
                String app_block = c.getString("alert_app_block");
                String extra_field = c.getString("student_other_info");

                // Arguments are positional, so their order must match the parameter order of
                // saveStudent.
                activity.loginHelper.saveStudent(student_id, student_name, student_class, student_class_section, student_class_group,
                        student_class_stream, medium, student_password, board, student_profile_image, father_name, mother_name,
                        father_mobile, mother_mobile, address, student_code, panel_info ,school_roll_number,
                        student_dob, app_type, alert_show, alert_message, app_block, extra_field);

                // A missing notification_info or subject_info key throws here, after the student
                // record has already been saved.
                activity.jsonData = jsonObject.getJSONArray("notification_info");
                activity.jsonExtra = jsonObject.getJSONArray("subject_info");

                // Appends to the activity's existing list without clearing it first.
                for (int i = 0; i < activity.jsonExtra.length(); i++) {

                    JSONObject subject = activity.jsonExtra.getJSONObject(i);

                    String subject_name = subject.getString("subject_name");

                    activity.stringList.add(subject_name);

                }

                // Each notification becomes one NotificationItem with its text and upload date,
                // appended to the activity's item list.
                for (int i = 0; i < activity.jsonData.length(); i++) {
                    JSONObject notification = activity.jsonData.getJSONObject(i);
                    NotificationItem model1 = new NotificationItem();
                    model1.notification = notification.getString("notification");
                    model1.uploadDate = notification.getString("upload_date");
                    activity.itemList.add(model1);
                }
                activity.progressLoader.dialog.dismiss();
                activity.loginHelper.saveNotifications(activity.itemList);
                activity.loginHelper.saveSubjects(activity.stringList);
                // The extra tells the dashboard the session belongs to the parent app.
                Intent i = new Intent(activity.getApplicationContext(), Student_Dashboard.class);
                i.putExtra("app_type", "parent_app");
                activity.startActivity(i);
            } else {
                activity.progressLoader.dialog.dismiss();
                Toast.makeText(activity, "Student Id Password Has Been Changed", Toast.LENGTH_SHORT).show();
                // Dropping and recreating the table removes every saved parent login, not only
                // this student's.
                SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                String DROP_REGISTRATION_TABLE = "DROP TABLE IF EXISTS new_login_table_parent";
                db.execSQL(DROP_REGISTRATION_TABLE);
                // Same schema as ParentDbHelper, so column changes must be made in both places.
                String CREATE_REGISTRATION_TABLE = "CREATE TABLE new_login_table_parent(studentlogin_table_sno INTEGER PRIMARY KEY AUTOINCREMENT,student_id TEXT,student_name TEXT,student_class TEXT,student_section TEXT,school_name TEXT,school_server TEXT,school_database TEXT,student_password TEXT)";
                db.execSQL(CREATE_REGISTRATION_TABLE);
                db.delete("new_login_table_parent", null, null);
                Intent i = new Intent(activity.getApplicationContext(), Parent_Login.class);
                activity.startActivity(i);
            }
            // Runs after either branch, so neither the dashboard nor the login screen can return
            // here with Back.
            activity.finish();
        } catch (JSONException jE) {
            // Only the progress dialog is closed; no message is shown and the activity stays open.
            activity.progressLoader.dialog.dismiss();
            jE.printStackTrace();
        }
    }
}
