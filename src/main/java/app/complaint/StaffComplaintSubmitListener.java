package app.complaint;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Complaint.ComplaintDashboard;
import school.smartclass.StudentApp.Complaint.StaffComplaint;

import com.android.volley.Response;

public class StaffComplaintSubmitListener implements Response.Listener {
    public final StaffComplaint complaint;

    public StaffComplaintSubmitListener(StaffComplaint staffComplaint) {
        this.complaint = staffComplaint;
    }

    @Override
    public void onResponse(Object obj) {
        try {
            if (new JSONObject((String) obj).getString("result").equalsIgnoreCase("ok")) {
                this.complaint.progressHelper.dialog.hide();
                Toast.makeText(this.complaint.getApplicationContext(), "Complaint send SuccessFully", 0).show();
                this.complaint.startActivity(new Intent(this.complaint.getApplicationContext(), ComplaintDashboard.class));
                this.complaint.finish();
                return;
            }
            this.complaint.progressHelper.dialog.hide();
            Toast.makeText(this.complaint.getApplicationContext(), "Failed..", 0).show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.complaint.progressHelper.dialog.hide();
        }
    }
}
