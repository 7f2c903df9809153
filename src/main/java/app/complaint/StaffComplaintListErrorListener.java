package app.complaint;

import school.smartclass.StudentApp.Complaint.StaffComplaintList;

import t1.Response;
import t1.VolleyError;

public class StaffComplaintListErrorListener implements Response.ErrorListener {
    public final StaffComplaintList list;

    public StaffComplaintListErrorListener(StaffComplaintList staffComplaintList) {
        this.list = staffComplaintList;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.list.progressHelper.dialog.hide();
    }
}
