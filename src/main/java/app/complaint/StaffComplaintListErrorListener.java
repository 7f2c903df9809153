package app.complaint;

import school.smartclass.StudentApp.Complaint.StaffComplaintList;

import com.android.volley.Response;
import com.android.volley.VolleyError;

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
