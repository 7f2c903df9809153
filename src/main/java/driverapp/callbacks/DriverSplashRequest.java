package driverapp.callbacks;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.DriverApp.DriverSplash;

import t1.p_2;

public class DriverSplashRequest extends u1.k_2 {
    public final DriverSplash splash;

    public DriverSplashRequest(DriverSplash splash, int method, String driverSplashURL,
                        p_2.b_2 listener, p_2.a_2 errorListener) {
        super(method, driverSplashURL, listener, errorListener);
        this.splash = splash;
    }

    @Override
    public Map<String, String> t() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bus_login_id", splash.email);
        hashMap.put("bus_login_password", splash.password);
        hashMap.put("fcm_token", splash.fcmToken);
        hashMap.put("database_name", splash.dbName);
        return hashMap;
    }
}
