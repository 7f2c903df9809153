package app.attendance;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

public class DashboardRequest extends StringRequest {

    public final AttendanceDashBoard dashboard;

    public DashboardRequest(AttendanceDashBoard dashboard, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.dashboard = dashboard;
    }

    // Form fields sent with the request.
    @Override
    public Map<String, String> t() {
        AttendanceDashBoard dashboard = this.dashboard;
        HashMap<String, String> params = new HashMap<>();
        params.put("login_user_id", dashboard.userId);
        params.put("login_user_password", dashboard.password);
        params.put("login_user_key", dashboard.loginKey);
        params.put("database_name", dashboard.databaseName);
        params.put("session_value", dashboard.sessionValue);
        return params;
    }
}
