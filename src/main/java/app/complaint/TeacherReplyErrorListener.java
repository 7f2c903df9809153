package app.complaint;

import school.smartclass.StudentApp.Complaint.TeacherReply;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TeacherReplyErrorListener implements Response.ErrorListener {
    public final TeacherReply reply;

    public TeacherReplyErrorListener(TeacherReply teacherReply) {
        this.reply = teacherReply;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.reply.progressHelper.dialog.hide();
    }
}
