/*
 * Volley string request for the manual driver login, whose form body is taken from the login
 * screen.
 */
package driverapp.callbacks;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.DriverApp.DriverLogin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DriverLoginRequest extends StringRequest {
    public final DriverLogin login;

    public DriverLoginRequest(DriverLogin login, int method, String driverLoginURL, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, driverLoginURL, listener, errorListener);
        this.login = login;
    }

    /**
     * Volley calls this when it builds the request body, so the id and password are read from the
     * input fields at that moment; the token and database name come from the login screen's
     * fields.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bus_login_id", login.bus_id.getText().toString());
        hashMap.put("bus_login_password", login.bus_password.getText().toString());
        hashMap.put("fcm_token", login.fcm_token);
        hashMap.put("database_name", login.dbname);
        return hashMap;
    }
}
