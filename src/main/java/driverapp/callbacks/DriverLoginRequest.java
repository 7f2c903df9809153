package driverapp.callbacks;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.DriverApp.DriverLogin;

import t1.p_2;

public class DriverLoginRequest extends u1.k_2 {
    public final DriverLogin login;

    public DriverLoginRequest(DriverLogin login, int method, String driverLoginURL, p_2.b_2 listener, p_2.a_2 errorListener) {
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
