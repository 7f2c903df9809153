package app.complaint;

import school.smartclass.StudentApp.Complaint.ComplaintByTeacher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TeacherComplaintErrorListener implements Response.ErrorListener {
    public final ComplaintByTeacher teacher;

    public TeacherComplaintErrorListener(ComplaintByTeacher complaintByTeacher) {
        this.teacher = complaintByTeacher;

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        teacher.progressHelper.dialog.hide();
    }
}
