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

    @Override
    public Map<String, String> t() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bus_login_id", login.busIdInput.getText().toString());
        hashMap.put("bus_login_password", login.busPasswordInput.getText().toString());
        hashMap.put("fcm_token", login.fcmToken);
        hashMap.put("database_name", login.dbName);
        return hashMap;
    }
}
