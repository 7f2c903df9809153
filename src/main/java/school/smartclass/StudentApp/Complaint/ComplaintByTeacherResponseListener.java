package school.smartclass.StudentApp.Complaint;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.complaint.ComplaintPair;

import com.android.volley.Response;

public class ComplaintByTeacherResponseListener implements Response.Listener {

    public final ComplaintByTeacher teacher;

    public ComplaintByTeacherResponseListener(ComplaintByTeacher teacher) {
        this.teacher = teacher;
    }

    @Override
    public void a(Object o) {

        String response = (String) o;
        Log.e("onResponse: ",response);

        try
        {
            JSONObject reply = new JSONObject(response);
            if(reply.getString("result").equalsIgnoreCase("ok"))
            {

                teacher.progressHelper.hud.hideProgress();

                JSONArray array = reply.getJSONArray("complaint");
                for (int i = 0; i<array.length(); i++){
                    JSONObject iteam = array.getJSONObject(i);
                    ComplaintPair pair = new ComplaintPair();
                    pair.second = iteam.getString("complaint");
                    pair.first = iteam.getString("complaint_date");
                    teacher.complaints.add(pair);
                    ComplaintByTeacher complaintByTeacher = teacher;
                    ComplaintByTeacher.TeacherComplaintAdapter complaintAdapter = complaintByTeacher.new TeacherComplaintAdapter(teacher.complaints,teacher.getApplicationContext());
                    teacher.complaintList.setAdapter(complaintAdapter);
                }

            }
            else
            {
                teacher.progressHelper.hud.hideProgress();
                Toast.makeText(teacher.getApplicationContext(),"No Complaint Here..",Toast.LENGTH_SHORT).show();
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            teacher.progressHelper.hud.hideProgress();
        }

    }

}
