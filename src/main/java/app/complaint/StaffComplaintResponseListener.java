package app.complaint;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Complaint.StaffComplaint;

import com.android.volley.Response;

public class StaffComplaintResponseListener implements Response.Listener {
    public final StaffComplaint complaint;

    public StaffComplaintResponseListener(StaffComplaint staffComplaint) {
        this.complaint = staffComplaint;
    }

    @Override
    public void onResponse(Object obj) {
        String object = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(object);
            Log.e("onResponse: ", object);
            if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                this.complaint.progressHelper.dialog.hide();
                JSONArray jSONArray = jsonObject.getJSONArray("emp_info");
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.complaint.teacherNames.add(jSONArray.getJSONObject(i).getString("emp_name"));
                    this.complaint.teacherView.setText(jSONArray.getJSONObject(0).getString("emp_name"));
                }
                return;
            }
            this.complaint.progressHelper.dialog.hide();
            Toast.makeText(this.complaint, "No Staff...", 0).show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.complaint.progressHelper.dialog.hide();
        }
    }

}
