package school.smartclass.DriverApp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.util.concurrent.Executor;

import driverapp.callbacks.BackgroundLocationCallback;

import y.a_2;

public class BackgroundServices extends Service {
    public Context context =this;
    public Handler handler = null;
    public static Runnable runnable = null;
    public String label;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Toast.makeText(this,"Service created!",Toast.LENGTH_LONG).show();
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                Toast.makeText(context,"Service is still running",Toast.LENGTH_LONG).show();
                handler.postDelayed(runnable, 10000);
            }
        };

        handler.postDelayed(runnable, 15000);
    }

    @Override
    public void onStart(Intent intent, int startid) {
        Toast.makeText(this, "Service started by user.", Toast.LENGTH_LONG).show();

        int hasWriteContactsPermission = a_2.a(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int hasWriteContactsPermission1 = a_2.a(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int hasWriteContactsPermission2 = a_2.a(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED || hasWriteContactsPermission1 == PackageManager.PERMISSION_GRANTED||hasWriteContactsPermission2 == PackageManager.PERMISSION_GRANTED ) {
            n5.a_2 fusedLocationProviderClient;  fusedLocationProviderClient = new n5.a_2(getApplicationContext());

            fusedLocationProviderClient.e().c((Executor) getApplicationContext(), new BackgroundLocationCallback(BackgroundServices.this));
                }
    }

    @Override
    public void onDestroy() {
        Toast.makeText(this, "Service stopped", Toast.LENGTH_LONG).show();
    }
}
