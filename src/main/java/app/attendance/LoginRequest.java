package app.attendance;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.AttendanceManagement.AttendanceLogin;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

public class LoginRequest extends StringRequest {

    public final AttendanceLogin login;

    public LoginRequest(AttendanceLogin login, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.login = login;
    }

    // Form fields sent with the request.
    @Override
    public Map<String, String> t() {
        AttendanceLogin login = this.login;
        HashMap<String, String> params = new HashMap<>();
        params.put("login_user_id", login.userIdInput.getText().toString());
        params.put("login_user_password", login.passwordInput.getText().toString());
        params.put("database_name", login.databaseName);
        params.put("session_value", login.defaultSession);
        return params;
    }
}
