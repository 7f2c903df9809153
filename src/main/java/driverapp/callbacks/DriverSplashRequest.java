package driverapp.callbacks;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.DriverApp.DriverSplash;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DriverSplashRequest extends StringRequest {
    public final DriverSplash splash;

    public DriverSplashRequest(DriverSplash splash, int method, String driverSplashURL,
                        Response.Listener listener, Response.ErrorListener errorListener) {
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
