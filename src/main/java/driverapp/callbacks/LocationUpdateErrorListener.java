package driverapp.callbacks;

import school.smartclass.DriverApp.MyBackgroundLocationServices;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LocationUpdateErrorListener implements Response.ErrorListener {
    public LocationUpdateErrorListener(MyBackgroundLocationServices service) {
    }

    @Override
    public void a(VolleyError error) {

    }
}
