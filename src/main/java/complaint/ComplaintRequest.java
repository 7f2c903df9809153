/*
 * Sends a teacher's complaint about a student. The URL that SubmitComplaintClickListener builds
 * carries the values in its query; the typed complaint and the roll number are posted as well,
 * the complaint unencoded.
 */
package complaint;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.TeacherApp.Complaint.ComplaintDashBoard;

public class ComplaintRequest extends StringRequest {
    public final ComplaintDashBoard dashboard;
    public final String complaint;
    public final String rollNo;

    public ComplaintRequest(ComplaintDashBoard dashboard, int method, String url, ComplaintSuccessListener listener, ComplaintErrorListener errorListener, String complaint, String rollNo) {
        super(method, url, listener, errorListener);
        this.dashboard = dashboard;
        this.complaint = complaint;
        this.rollNo = rollNo;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("complaint", complaint);
        params.put("student_roll_no", rollNo);
        return params;
    }
}
