/*
 * A started service that shows toasts for as long as it lives and, on each start, reads the
 * device's last known location once if any location permission is held. A Handler posts a runnable
 * 15 s after creation; the runnable shows a toast and reposts itself every 10 s until onDestroy
 * removes it. The location result goes to a BackgroundLocationCallback that receives this service.
 */
package school.smartclass.DriverApp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;


import driverapp.callbacks.BackgroundLocationCallback;

import androidx.core.content.ContextCompat;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;

public class BackgroundServices extends Service {
    public Context context =this;
    public Handler handler = null;
    /**
     * Static so the runnable can repost itself by name; each newly created service instance
     * replaces it.
     */
    public static Runnable runnable = null;
    public String label;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Toast.makeText(this,"Service created!",Toast.LENGTH_LONG).show();
        // Created in onCreate, which runs on the main thread, so the handler posts to the main
        // looper where toasts can be shown.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                Toast.makeText(context,"Service is still running",Toast.LENGTH_LONG).show();
                handler.postDelayed(runnable, 10000);
            }
        };

        // The first tick comes 15000 ms after creation and the rest every 10000 ms, giving toasts
        // at 15 s, 25 s, 35 s and so on.
        handler.postDelayed(runnable, 15000);
    }

    @Override
    public void onStart(Intent intent, int startid) {
        Toast.makeText(this, "Service started by user.", Toast.LENGTH_LONG).show();

        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int hasWriteContactsPermission1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int hasWriteContactsPermission2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Any one of the three permissions is enough; with none granted, no location is requested.
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED || hasWriteContactsPermission1 == PackageManager.PERMISSION_GRANTED||hasWriteContactsPermission2 == PackageManager.PERMISSION_GRANTED ) {
            FusedLocationProviderClient fusedLocationProviderClient;  fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());

            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new BackgroundLocationCallback(BackgroundServices.this));
                }
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable ends the self-reposting loop; without it the toasts would
        // go on after the service stops.
        handler.removeCallbacks(runnable);
        Toast.makeText(this, "Service stopped", Toast.LENGTH_LONG).show();
    }
}
