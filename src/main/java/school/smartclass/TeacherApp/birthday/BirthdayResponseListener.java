/*
 * Turns the birthday server reply into rows on BirthdayActivity by writing straight into that
 * activity's public fields. A reply whose "result" is "ok" has each entry of its "data" array
 * copied into a StudentBirthday. Those entries are appended to activity.students, and a new
 * adapter on that list is attached. Any other result shows a toast and returns to the teacher
 * dashboard. A JSON parse failure only dismisses the HUD and leaves the screen empty.
 */
package school.smartclass.TeacherApp.birthday;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.TeacherApp.TeacherDashBoard;

import com.android.volley.Response;

import birthdays.StudentBirthday;

public class BirthdayResponseListener implements Response.Listener {
    public final BirthdayActivity activity;

    public BirthdayResponseListener(BirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // Volley hands the raw body over as an Object; this listener expects it to be a String
            // holding a JSON object.
            JSONObject jsonResponse = new JSONObject((String) response);
            Log.e("onResponse: ",(String) response);
            // The comparison ignores case, so "OK" also counts as success; a missing "result" key
            // throws JSONException and falls into the catch block.
            if(jsonResponse.getString("result").equalsIgnoreCase("ok")) {
                activity.loadingDialog.hud.dismiss();
                JSONArray jsonArray = jsonResponse.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonElement = jsonArray.getJSONObject(i);
                    StudentBirthday birthday = new StudentBirthday();
                    // Every field is read with getString, so an entry missing any key throws,
                    // stopping the loop; entries added before it remain in the list, but no
                    // adapter gets attached.
                    birthday.studentName = jsonElement.getString("student_name");
                    birthday.studentClass = jsonElement.getString("student_class");
                    birthday.studentSection = jsonElement.getString("student_section");
                    birthday.studentDob = jsonElement.getString("student_dob");
                    birthday.studentPhoto = jsonElement.getString("student_photo");
                    birthday.studentFatherName = jsonElement.getString("student_father_name");
                    activity.students.add(birthday);
                }
                // The adapter is created only after every entry has been added, so it reads the
                // complete list the first time it binds.
                activity.adapter = activity.new BirthdayAdapter(activity.getApplicationContext(), activity.students);
                activity.birthdayList.setAdapter(activity.adapter);
            }else{
                activity.loadingDialog.hud.dismiss();
                // The toast and the dashboard intent use the activity's context because this
                // listener is not itself a Context.
                Toast.makeText(activity,"No Birthday Found..",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity.getApplicationContext(), TeacherDashBoard.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Dismissing here keeps the HUD from staying on screen when the reply cannot be
            // parsed; the activity stays open with an empty list.
            activity.loadingDialog.hud.dismiss();
        }
    }
}
