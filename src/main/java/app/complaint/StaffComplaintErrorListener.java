package app.complaint;

import school.smartclass.StudentApp.Complaint.StaffComplaint;

import t1.Response;
import t1.VolleyError;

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
