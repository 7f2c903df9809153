package driverapp.callbacks;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.DriverApp.MyBackgroundLocationServices;

import t1.p_2;

public class LocationUpdateRequest extends u1.k_2 {
    public final MyBackgroundLocationServices services;
    public final double latitude;
    public final double longitude;

    public LocationUpdateRequest(MyBackgroundLocationServices service, int method, String driverLiveLocationURL, p_2.b_2 listener, p_2.a_2 errorListener, double latitude, double longitude) {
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
