/*
 * Handles a location fix for the dashboard screen. A non-null fix has its latitude stored as text
 * in the dashboard's statusText and is turned into one address through the device Geocoder. That
 * address is then shown in the shared location view, one line per address line.
 */
package driverapp.callbacks;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import java.util.Locale;

import school.smartclass.DriverApp.DriverDashboard;

public class DashboardLocationCallback implements OnSuccessListener {
    public final DriverDashboard dashboard;

    public DashboardLocationCallback(DriverDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onSuccess(Object result) {
        // A null location, meaning no known fix, returns before any field or view is changed.
        Location location = (Location) result;
        if (location == null) {
            return;
        }
        Log.e("onSuccess: ", String.valueOf(location.getLatitude()));

        Log.e("getLocation: ", "cheak in  location is not null");

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        dashboard.statusText = String.valueOf(latitude);
        Log.e("getLocation: ", dashboard.statusText);

        Geocoder geocoder = new Geocoder(dashboard.getApplicationContext(), Locale.getDefault());

        String result1 = null;
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    latitude, longitude, 1);
            // A null list only logs "No Address returned!", while an empty list throws at get(0)
            // and is logged by the catch.
            if (addressList != null) {
                Address address = addressList.get(0);
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i)).append("\n");
                }

                // Example: address lines "A" and "B" are shown as "Your Location: \nA\nB\n".
                DriverDashboard.currentLocationView.setText("Your Location: \n" + sb.toString());


                result1 = sb.toString();
            } else {
                result1 = "No Address returned!";
            }
            Log.e("Current loction address", result1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Current loction address", "Canont get Address!");
        }
    }
}
