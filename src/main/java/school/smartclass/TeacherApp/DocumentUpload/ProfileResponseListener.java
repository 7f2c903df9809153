/*
 * Parses the student list returned for ProfileUpdate, stores each entry as a StudentClassInfo in
 * the screen's shared students list, and binds a ProfileAdapter over that list to studentList. The
 * photo names go into fields whose names do not match their content. The photo view and upload
 * listeners read them back by that same mapping, so the two sides must change together. The loader
 * hud is dismissed on every branch, including a parse failure.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.util.Log;
import android.widget.Toast;

import app.upload.StudentClassInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ProfileResponseListener implements Response.Listener<String> {
    public final ProfileUpdate profileUpdate;

    public ProfileResponseListener(ProfileUpdate profileUpdate) {
        this.profileUpdate = profileUpdate;
    }

    @Override
    public void onResponse(String response) {
        Log.e("onResponse: ", response);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // Success is a status of "1" in any letter case; any other value shows the no-student
            // toast, and a missing key jumps to the catch.
            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                profileUpdate.loader.hud.dismiss();
                JSONArray daysArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < daysArray.length(); i++) {
                    JSONObject day = daysArray.getJSONObject(i);
                    StudentClassInfo student = new StudentClassInfo();
                    Log.e("student_id: ", day.getString("student_id"));
                    Log.e("student_image_name: ", day.getString("student_image_name"));
                    // Mapping the listeners depend on: studentSection holds the student id,
                    // studentGroup the student photo name, studentStream the father photo name and
                    // studentName the guardian photo name.
                    student.studentSection = day.getString("student_id");
                    student.studentClass = day.getString("student_image_name");
                    student.studentGroup = day.getString("student_image_name");
                    student.studentStream = day.getString("student_father_image_name");
                    student.studentName = day.getString("studnet_gurdian_image_name");
                    // After this line studentClass holds student_name, replacing the image name
                    // assigned above.
                    student.studentClass = day.getString("student_name");
                    profileUpdate.students.add(student);
                    // A fresh adapter over the same list is set on each pass, so all rows added so
                    // far are shown; an empty data array leaves the list without an adapter.
                    ProfileUpdate.ProfileAdapter pro = profileUpdate.new ProfileAdapter(profileUpdate.students, profileUpdate.getApplicationContext());
                    profileUpdate.studentList.setAdapter(pro);
                }
            } else {
                profileUpdate.loader.hud.dismiss();
                Toast.makeText(profileUpdate, "No Student Available..", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            profileUpdate.loader.hud.dismiss();
            Log.e("onResponse: ", e.toString());
            // The toast shows the raw exception text, and rows parsed before the failing entry
            // stay in the list.
            Toast.makeText(profileUpdate, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
