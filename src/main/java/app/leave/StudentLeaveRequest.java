package app.leave;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.TeacherApp.LeaveResponse.Student_Leave_Response;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class StudentLeaveRequest extends StringRequest {
    public final Student_Leave_Response activity;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("student_class", this.activity.classField.getText().toString());
        params.put("student_section", this.activity.sectionField.getText().toString());
        params.put("student_class_group", "");
        params.put("student_class_stream", "");
        params.put("session_value", this.activity.sessionValue);
        params.put("database_name",this.activity.dbName);
        return params;
    }

    public StudentLeaveRequest(Student_Leave_Response activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
