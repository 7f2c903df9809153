package app.complaint;

import school.smartclass.StudentApp.Complaint.StudentComplaint;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StudentComplaintErrorListener implements Response.ErrorListener {
    public final StudentComplaint complaint;

    public StudentComplaintErrorListener(StudentComplaint studentComplaint) {
        this.complaint = studentComplaint;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.complaint.progressHelper.dialog.hide();
    }
}
