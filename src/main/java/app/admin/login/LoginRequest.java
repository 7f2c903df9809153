/*
 * Sends the admin login as a Volley string request whose form parameters are read from the login
 * screen when Volley builds the body.
 */
package app.admin.login;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.AdminLogin.AdminLogin;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class LoginRequest extends StringRequest {

    public final AdminLogin login;
    public LoginRequest(AdminLogin login, int method, String url, Response.Listener successListener, Response.ErrorListener errorlistener) {
        super(method, url,successListener,errorlistener);
        this.login = login;
    }

    @Override
    public Map<String, String> getParams() {

        // Values are read at send time, so the fields' current text is used; the session value and
        // database name come from fields on the login screen.
        Map<String,String> map=new HashMap<String,String>();
        map.put("user_id",login.loginIdField.getText().toString());
        map.put("user_password",login.passwordField.getText().toString());
        map.put("session_value",login.defaultSession);
        map.put("database_name",login.dbName);

        return map;
    }
}
