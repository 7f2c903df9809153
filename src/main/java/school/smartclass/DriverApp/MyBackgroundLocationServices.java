package school.smartclass.DriverApp;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import driverapp.callbacks.LocationUpdateErrorListener;
import driverapp.callbacks.LocationUpdateRequest;
import driverapp.callbacks.LocationUpdateResponseListener;

import locationinternal.InternalLocationRequest;

import prefs.PreferenceHelper;

import util.DateFormatHelper;

import app.school.AppConfig;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import apiinternal.ApiCallMessage;
import apiinternal.Cleanup;
import apiinternal.ListenerRegistration;
import apiinternal.RegisterMethod;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;
import fusedlocation.RegisterUpdatesCall;
import fusedlocation.UnregisterUpdatesCall;

import school1.babaschool.R;

import tasks.CompletionSource;

import net.rentarex.VolleySingleton;

public class MyBackgroundLocationServices extends Service {
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationListener;
    public String fcmToken, apiPath, dbName, currentDateTime;

    public static final int defaultFlags = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        fcmToken = PreferenceHelper.getInstance(this).sharedPreferences.getString("fcm_token", "");
        Context applicationContext = getApplicationContext();
        com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = LocationServices.API;
        locationClient = LocationServices.getFusedLocationProviderClient(applicationContext);
        locationListener = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                Location location = locationResult.k.size() == 0 ? null : locationResult.k.get(locationResult.k.size() - 1);
                Log.e("onLocationResult: ", location.toString());
                Toast.makeText(MyBackgroundLocationServices.this, String.valueOf(location.getLatitude()) + String.valueOf(location.getLongitude()), Toast.LENGTH_SHORT).show();
                if (location != null) {
                    Log.e("getLocation: ", "cheak in  location is not null");
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addresses;
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        String Location;
                        if (addresses != null) {
                            Address returnedAddress = addresses.get(0);
                            StringBuilder strReturnedAddress = new StringBuilder("");

                            for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                                strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                            }
                            Location = strReturnedAddress.toString();
                            DriverDashboard.currentLocationView.setText("Your Location: \n" + Location);
                        } else {
                            Location = "No Address returned!";
                        }
                        Log.e("Current loction address", Location);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Current loction address", "Canont get Address!");
                    }
                    locationServerupdate(latitude, longitude);
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onStartCommand: ", "OnStart Command CaLLED");
        LocationRequest locationRequest = new LocationRequest();
        // Priority 100, update interval 2000 ms, fastest interval 1000 ms
        LocationRequest.p0(2000);
        locationRequest.s = true;
        locationRequest.k = 100;
        locationRequest.l = 2000L;
        if (!locationRequest.n) {
            locationRequest.m = (long) ((double) 2000L / 6.0d);
        }
        LocationRequest.p0(1000);
        locationRequest.n = true;
        locationRequest.m = 1000L;
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionStateCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionStateBackground = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (permissionState != 0 && permissionStateCoarse != 0 && permissionStateBackground != 0) {
            return START_STICKY;
        }
        // Registers locationListener for location updates on the current looper
        FusedLocationProviderClient fusedLocationProviderClient = locationClient;
        LocationCallback locationCallback = locationListener;
        Looper Myloop = Looper.myLooper();
        Objects.requireNonNull(fusedLocationProviderClient);
        LocationRequest request = locationRequest;
        InternalLocationRequest locationSettingsRequest = new InternalLocationRequest(request, InternalLocationRequest.DEFAULT_CLIENTS, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
        LocationCallback callback = locationCallback;
        Looper looper;
        if (Myloop == null) {
            f_2.k(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            looper = Looper.myLooper();
        } else {
            looper = Myloop;
        }
        String listenerId = LocationCallback.class.getSimpleName();
        f_2.i(callback, "Listener must not be null");
        f_2.i(looper, "Looper must not be null");
        f_2.i(listenerId, "Listener type must not be null");
        d_2 listenerHolder = new d_2(looper, callback, listenerId);
        UnregisterUpdatesCall taskApiCall = new UnregisterUpdatesCall(fusedLocationProviderClient, listenerHolder);
        RegisterUpdatesCall registrationMethods = new RegisterUpdatesCall(fusedLocationProviderClient, taskApiCall, callback, null, locationSettingsRequest, listenerHolder);
        com.google.android.gms.common.api.internal.f_2 build = new com.google.android.gms.common.api.internal.f_2(null);
        build.a = registrationMethods;
        build.b = taskApiCall;
        build.c = listenerHolder;
        build.d = 2436;
        f_2.b( true, "Must set register function");
        f_2.b( build.b != null, "Must set unregister function");
        f_2.b(build.c != null, "Must set holder");
        d_2.a_2 listenerKey = build.c.c;
        f_2.i(listenerKey, "Key must not be null");
        RegisterMethod register = new RegisterMethod(build, build.c, null, true, build.d);
        r_2 unregister = new r_2(build, listenerKey);
        Runnable runnable = Cleanup.DEFAULT_RUNNABLE;
        CompletionSource<Void> taskCompletionSource = new CompletionSource<>();
        f_2.i(build.c.c, "Listener has already been released.");
        f_2.i(listenerKey, "Listener has already been released.");
        com.google.android.gms.common.api.internal.c_2 apiManager = fusedLocationProviderClient.j;
        Objects.requireNonNull(apiManager);
        apiManager.c(taskCompletionSource, build.d, fusedLocationProviderClient);
        t_2 registrationCall = new t_2(new ListenerRegistration(register, unregister, runnable), taskCompletionSource);
        Handler messageHandler = apiManager.n;
        messageHandler.sendMessage(messageHandler.obtainMessage(8, new ApiCallMessage(registrationCall, apiManager.i.get(), fusedLocationProviderClient)));

        return START_STICKY;
    }

    protected void locationServerupdate(final double latitude, final double longitude) {
        Log.e("currentDateandTime: ", currentDateTime = DateFormatHelper.format(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())));
        AppConfig sessionManager = new AppConfig(getApplicationContext());
        HashMap<String, String> mapSchoolData = sessionManager.getConfig();
        apiPath = mapSchoolData.get("api_path");
        dbName = mapSchoolData.get("dbname");
        String locationUrl;
        locationUrl = apiPath + getString(R.string.bus_location_save);
        Log.e("location url: ", locationUrl);
        LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest(MyBackgroundLocationServices.this, 1, locationUrl, new LocationUpdateResponseListener(MyBackgroundLocationServices.this), new LocationUpdateErrorListener(MyBackgroundLocationServices.this), latitude, longitude);
        VolleySingleton.getInstance(getApplicationContext()).add(locationUpdateRequest);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        Log.e("onDestroy: ", "Destroy is Called...");
        locationClient.removeLocationUpdates(locationListener);
    }
}
