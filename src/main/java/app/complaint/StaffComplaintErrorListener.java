package app.complaint;

import school.smartclass.StudentApp.Complaint.StaffComplaint;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StaffComplaintErrorListener implements Response.ErrorListener {
    public final StaffComplaint complaint;

    public StaffComplaintErrorListener(StaffComplaint staffComplaint) {
        this.complaint = staffComplaint;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.complaint.progressHelper.dialog.hide();
    }
}
