package app.complaint;

import school.smartclass.StudentApp.Complaint.ComplaintByTeacher;

import t1.Response;
import t1.VolleyError;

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
