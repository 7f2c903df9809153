/*
 * Asks for the students of the class and section that the teacher picked on ComplaintDashBoard:
 * the URL holds no query, so the picks, the session and the school database go as form values.
 */
package complaint;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.TeacherApp.Complaint.ComplaintDashBoard;

public class StudentListRequest extends StringRequest {
    public final ComplaintDashBoard dashboard;

    public StudentListRequest(ComplaintDashBoard dashboard, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.dashboard = dashboard;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("student_class", dashboard.classText.getText().toString());
        params.put("student_section", dashboard.sectionText.getText().toString());
        params.put("student_class_group", "");
        params.put("student_class_stream", "");
        params.put("session_value", dashboard.defaultSession);
        params.put("database_name", dashboard.dbName);
        return params;
    }
}
