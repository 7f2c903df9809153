package driverapp.callbacks;

import school.smartclass.DriverApp.DriverSplash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverSplashErrorListener implements Response.ErrorListener {
    public DriverSplashErrorListener(DriverSplash splash) {
    }

    @Override
    public void a(VolleyError error) {

    }
}
