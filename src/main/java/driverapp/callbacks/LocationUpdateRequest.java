package driverapp.callbacks;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.DriverApp.MyBackgroundLocationServices;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LocationUpdateRequest extends StringRequest {
    public final MyBackgroundLocationServices services;
    public final double latitude;
    public final double longitude;

    public LocationUpdateRequest(MyBackgroundLocationServices service, int method, String driverLiveLocationURL, Response.Listener listener, Response.ErrorListener errorListener, double latitude, double longitude) {
        super(method, driverLiveLocationURL, listener, errorListener);
        services = service;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Map<String, String> t() {
        HashMap<String, String> map = new HashMap<>();
        map.put("database_name", services.dbName);
        map.put("fcm_token", services.fcmToken);
        map.put("bus_lat_long", String.valueOf(latitude) + "," + String.valueOf(longitude));
        map.put("location_time", services.currentDateTime);
        return map;
    }
}
