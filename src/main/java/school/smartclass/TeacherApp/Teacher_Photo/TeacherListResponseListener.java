/*
 * Parses the teacher list reply for UpdateTeacherPhoto and fills its teachers list and
 * RecyclerView. The reply must be a JSON string whose "status" equals "1" (case ignored) and whose
 * "data" array holds one object per teacher. A success, any other status (with a toast) and a JSON
 * error each close the activity's progress hud.
 */
package school.smartclass.TeacherApp.Teacher_Photo;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import va.TeacherItem;

public class TeacherListResponseListener implements Response.Listener {

    public final UpdateTeacherPhoto activity;

    public TeacherListResponseListener(UpdateTeacherPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // The cast assumes the request delivers its body as a String.
        String res = (String) response;
        Log.e("onResponse: ", res);

        try {

            JSONObject jsonObject = new JSONObject(res);

            boolean status = jsonObject.getString("status").equalsIgnoreCase("1");

            if (status) {

                activity.loader.hud.dismiss();

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject teacherObject = jsonArray.getJSONObject(i);

                    TeacherItem teacherItem = new TeacherItem();

                    // getString throws JSONException for a missing key, which jumps to the catch.
                    // Teachers added before that record stay listed, because the adapter is set
                    // after every add.
                    teacherItem.name = teacherObject.getString("emp_name");
                    teacherItem.gender = teacherObject.getString("emp_gender");
                    teacherItem.designation = teacherObject.getString("emp_designation");
                    teacherItem.email = teacherObject.getString("emp_email");
                    teacherItem.photoName = teacherObject.getString("emp_photo_name");
                    teacherItem.mobile = teacherObject.getString("emp_mobile");
                    teacherItem.empId = teacherObject.getString("emp_id");

                    activity.teachers.add(teacherItem);

                    // TeacherListAdapter is an inner class of the activity, so it must be created
                    // through an activity instance with activity.new.
                    UpdateTeacherPhoto.TeacherListAdapter adapter = activity.new TeacherListAdapter(activity.teachers, activity.getApplicationContext());
                    activity.recyclerView.setAdapter(adapter);

                }
            } else {

                activity.loader.hud.dismiss();
                Toast.makeText(activity, "Teacher Not Available..", Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hud.dismiss();
            Log.e("onResponse: ", e.toString());
        }

    }
}
