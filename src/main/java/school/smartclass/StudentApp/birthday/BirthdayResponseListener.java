/*
 * Handles the birthday API's JSON reply for BirthdayActivity and writes into that activity's
 * public fields. If "result" equals "ok" in any case, it turns each element of "data" into a
 * BirthdayInfo, appends it to activity.students, and then builds and attaches the adapter. Any
 * other result shows a toast and returns to the dashboard. A JSON error shows a toast and stays on
 * the screen, and each of the three paths dismisses the progress HUD.
 */
package school.smartclass.StudentApp.birthday;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.birthday.BirthdayInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;

import com.android.volley.Response;

public class BirthdayResponseListener implements Response.Listener {

    public final BirthdayActivity activity;

    public BirthdayResponseListener(BirthdayActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onResponse(Object o) {
        // Assumes the request delivers its body as a String; any other type throws
        // ClassCastException, which the catch below does not handle.
        String response = (String) o;

        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("onResponse: ", response);

            // A missing "result" key throws JSONException, so the error toast is shown.
            String result = jsonObject.getString("result");

            if (result.equalsIgnoreCase("ok")) {
                activity.progressHelper.hud.dismiss();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // If an element lacks a field, getString throws partway through. Rows added before
                // that stay in students, but no adapter is attached, because the catch path never
                // sets one.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    BirthdayInfo student = new BirthdayInfo();
                    student.name = data.getString("student_name");
                    student.className = data.getString("student_class");
                    student.section = data.getString("student_section");
                    student.dob = data.getString("student_dob");
                    student.photo = data.getString("student_photo");
                    student.fatherName = data.getString("student_father_name");
                    activity.students.add(student);
                }
                // Built only after every row is added. An empty "data" array gives an empty list
                // and no toast.
                activity.adapter = activity.new BirthdayAdapter(activity.getApplicationContext(), activity.students);
                activity.birthdayList.setAdapter(activity.adapter);

            } else {

                activity.progressHelper.hud.dismiss();
                Toast.makeText(activity, "No Birthday Found..", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity.getApplicationContext(), Student_Dashboard.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressHelper.hud.dismiss();
            Toast.makeText(activity, "Unable to load birthdays..", Toast.LENGTH_LONG).show();
        }

    }
}
