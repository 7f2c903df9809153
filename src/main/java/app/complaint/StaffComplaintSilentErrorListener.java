package app.complaint;

import school.smartclass.StudentApp.Complaint.StaffComplaint;

import t1.Response;
import t1.VolleyError;

public class StaffComplaintSilentErrorListener implements Response.ErrorListener {
    public StaffComplaintSilentErrorListener(StaffComplaint staffComplaint) {

    }

    // Errors are ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
