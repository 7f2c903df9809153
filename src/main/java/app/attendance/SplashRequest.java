package app.attendance;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.AttendanceManagement.AttendanceSplash;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

public class SplashRequest extends StringRequest {

    public final AttendanceSplash splash;

    public SplashRequest(AttendanceSplash splash, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.splash = splash;
    }

    // Form fields sent with the request.
    @Override
    public Map<String, String> t() {
        AttendanceSplash splash = this.splash;
        HashMap<String, String> params = new HashMap<>();
        params.put("login_user_id", splash.userId);
        params.put("login_user_password", splash.password);
        params.put("database_name", splash.dbName);
        params.put("session_value", splash.defaultSession);
        return params;
    }
}
