package app.complaint;

import school.smartclass.StudentApp.Complaint.StaffComplaint;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StaffComplaintSilentErrorListener implements Response.ErrorListener {
    public StaffComplaintSilentErrorListener(StaffComplaint staffComplaint) {

    }

    // Errors are ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
