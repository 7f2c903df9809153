/*
 * Runs as a started service that receives fused location fixes and forwards each one to the school
 * server. onCreate builds the FusedLocationProviderClient and the LocationCallback. onStartCommand
 * registers that callback with a high accuracy request, and onDestroy removes it. For each fix the
 * callback shows the coordinates in a toast and resolves a street address on a worker thread,
 * posting it into DriverDashboard's currentLocationView on the main thread. It also calls
 * locationServerupdate, which POSTs the latitude and longitude through Volley.
 */
package school.smartclass.DriverApp;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;

import driverapp.callbacks.LocationUpdateErrorListener;
import driverapp.callbacks.LocationUpdateRequest;
import driverapp.callbacks.LocationUpdateResponseListener;


import prefs.PreferenceHelper;

import util.DateFormatHelper;

import app.school.AppConfig;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;


import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;

import school1.babaschool.R;


import com.android.volley.Request;
import net.rentarex.VolleySingleton;

public class MyBackgroundLocationServices extends Service {
    /**
     * Created in onCreate and used by both onStartCommand and onDestroy, so onCreate must have run
     * before either.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * The same callback instance passed to requestLocationUpdates is the one handed to
     * removeLocationUpdates in onDestroy.
     */
    public LocationCallback locationListener;
    /**
     * apiPath, dbName and currentDateTime are rewritten on every call to locationServerupdate.
     */
    public String fcmToken, apiPath, dbName, currentDateTime;

    public static final int defaultFlags = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        fcmToken = PreferenceHelper.getInstance(this).sharedPreferences.getString("fcm_token", "");
        locationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        locationListener = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is ignored and nothing is sent to the server.
                if (locationResult == null) {
                    return;
                }

                // getLastLocation returns the newest of the locations delivered in this result.
                Location location = locationResult.getLastLocation();
                Log.e("onLocationResult: ", location.toString());
                // The toast joins latitude and longitude with no separator; for example, 12.5 and
                // 77.25 show as 12.577.25.
                Toast.makeText(MyBackgroundLocationServices.this, String.valueOf(location.getLatitude()) + String.valueOf(location.getLongitude()), Toast.LENGTH_SHORT).show();
                if (location != null) {
                    Log.e("getLocation: ", "cheak in  location is not null");
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    // Geocoder.getFromLocation blocks while it looks up the address, so it runs on
                    // a new thread rather than the callback's looper; a fresh thread is started
                    // for every fix.
                    new Thread(() -> {
                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addresses;
                    try {
                        // Asks for at most one address for these coordinates.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        String Location;
                        if (addresses != null) {
                            Address returnedAddress = addresses.get(0);
                            StringBuilder strReturnedAddress = new StringBuilder("");

                            // Address line indexes run from 0 to getMaxAddressLineIndex inclusive,
                            // each line followed by a newline; a max index of 1 joins two lines.
                            for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                                strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                            }
                            Location = strReturnedAddress.toString();
                            final String locationText = "Your Location: \n" + Location;
                            // Views may only be changed on the main thread, so the text is posted
                            // to a Handler on the main looper.
                            new Handler(Looper.getMainLooper()).post(() -> DriverDashboard.currentLocationView.setText(locationText));
                        } else {
                            Location = "No Address returned!";
                        }
                        Log.e("Current loction address", Location);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Current loction address", "Canont get Address!");
                    }
                    }).start();
                    // Runs right after the lookup thread starts, without waiting for it, so the
                    // server update does not depend on the address lookup.
                    locationServerupdate(latitude, longitude);
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onStartCommand: ", "OnStart Command CaLLED");
        LocationRequest locationRequest = new LocationRequest();
        // High accuracy, update interval 2000 ms, fastest interval 1000 ms
        locationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(2000L);
        locationRequest.setFastestInterval(1000L);
        // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held.
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionStateCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionStateBackground = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Returns early only when all three permissions are missing; holding any one of them lets
        // updates be requested. START_STICKY asks the system to recreate the service if it is
        // killed.
        if (permissionState != 0 && permissionStateCoarse != 0 && permissionStateBackground != 0) {
            return START_STICKY;
        }
        // Registers locationListener for location updates on the current looper
        Objects.requireNonNull(locationClient);
        // Looper.myLooper is the looper of the thread running onStartCommand, which is the main
        // thread for a service, so the callback is delivered there.
        locationClient.requestLocationUpdates(locationRequest, locationListener, Looper.myLooper());

        return START_STICKY;
    }

    /**
     * Called once per delivered fix; AppConfig is read again each time, so a changed api_path
     * takes effect on the next fix.
     */
    protected void locationServerupdate(final double latitude, final double longitude) {
        // The assignment to currentDateTime happens inside the log call, stamping each update with
        // the dd-MM-yyyy HH:mm:ss pattern in the default locale.
        Log.e("currentDateandTime: ", currentDateTime = DateFormatHelper.format(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())));
        AppConfig sessionManager = new AppConfig(getApplicationContext());
        HashMap<String, String> mapSchoolData = sessionManager.getConfig();
        apiPath = mapSchoolData.get("api_path");
        dbName = mapSchoolData.get("dbname");
        String locationUrl;
        // The endpoint is the API base path plus the bus_location_save string resource.
        locationUrl = apiPath + getString(R.string.bus_location_save);
        Log.e("location url: ", locationUrl);
        // The coordinates go to LocationUpdateRequest, and the request and both listeners get this
        // service as their context.
        LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest(MyBackgroundLocationServices.this, Request.Method.POST, locationUrl, new LocationUpdateResponseListener(MyBackgroundLocationServices.this), new LocationUpdateErrorListener(MyBackgroundLocationServices.this), latitude, longitude);
        VolleySingleton.getInstance(getApplicationContext()).add(locationUpdateRequest);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopForeground(true) also removes any foreground notification posted by this service.
        stopForeground(true);
        Log.e("onDestroy: ", "Destroy is Called...");
        // Unregisters the callback, so no more fixes arrive and no more server updates are sent
        // after destruction.
        locationClient.removeLocationUpdates(locationListener);
    }
}
