/*
 * A driver screen with a navigation drawer and controls for sharing the bus location. onCreate
 * sets up the toolbar and drawer and checks that GPS is on, asking through a dialog if it is not.
 * If location permission is held, it fetches the last known location into a
 * DashboardLocationCallback. The static currentLocationView lets code outside this instance write
 * the location text. Start launches MyBackgroundLocationServices and shows the stop,
 * picture-in-picture and animation views; stop reverses this. Back offers picture-in-picture to
 * keep sending in the background, or returns to the school panel.
 */
package school.smartclass.DriverApp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;

import driverapp.callbacks.CancelDialogClickListener;
import driverapp.callbacks.DashboardLocationCallback;
import driverapp.callbacks.DriverSessionStore;
import driverapp.callbacks.LocationSettingsClickListener;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.ActionBarDrawerToggle;

public class DriverDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public Toolbar toolbar;

    public LottieAnimationView animationView;
    public FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Static so callbacks holding no dashboard reference can set the location text; it points at
     * the view of the most recently created dashboard.
     */
    public static TextView currentLocationView;
    public Button stopButton,startButton,pipButton;
    public String statusText;
    public LocationManager locationManager;

    /**
     * Driver session storage, cleared by the logout menu item.
     */
    public DriverSessionStore preferenceHelper;

    /**
     * Enters picture-in-picture with the aspect ratio of the current display.
     * PictureInPictureParams needs API level 26 or higher.
     */
    public static void enterPictureInPicture(DriverDashboard driverDashboard) {

        Display display = driverDashboard.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Fills size with the display's width and height in pixels; a 1080 by 2340 portrait
        // display gives a ratio of 1080/2340.
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Rational ratio = new Rational(width,  height);
        PictureInPictureParams.Builder pip = new PictureInPictureParams.Builder();
        pip.setAspectRatio(ratio).build();
        driverDashboard.enterPictureInPictureMode(pip.build());
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Only the logout item has an action; every other item just falls through to close the
        // drawer.
        if (id == R.id.nav_teacher_home) {

        } else if (id == R.id.nav_teacher_contact) {

        } else if (id == R.id.nav_teacher_support) {

        } else if (id == R.id.nav_teacher_noti) {

        } else if (id == R.id.nav_teacher_share) {

        } else if (id == R.id.nav_teacher_logout) {
            // The session is cleared before the login screen opens, and finish() removes this
            // dashboard so back from login cannot return to it.
            preferenceHelper.logout();
            Intent homeIntent = new Intent(getApplicationContext(), DriverLogin.class);
            startActivity(homeIntent);
            finish();

        }

        // Every selection closes the drawer, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.driver_drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_drawer_layout);


        toolbar = findViewById(R.id.driver_toolbar);
        // ARGB with full alpha, giving an opaque white title.
        toolbar.setTitleTextColor(0xffffffff);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.driver_drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the toolbar's drawer indicator to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.driver_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint keeps the menu icons in their own colours instead of one tint.
        navigationView.setItemIconTintList(null);
        navigationView.getHeaderView(0);


        preferenceHelper = new DriverSessionStore(getApplicationContext());

        animationView = findViewById(R.id.lav_main);
        startButton = findViewById(R.id.startbtn);
        currentLocationView = findViewById(R.id.current_location);
        Button continueButton = findViewById(R.id.continue_btn);

        stopButton = findViewById(R.id.stop_btn);
         pipButton = findViewById(R.id.pipmodebtn);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Gives a stamp in the form year-month-day_hour:minute:second in the device locale; it is
        // only logged.
        DateFormat dtf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault());
        final String currentDateandTime = dtf.format(new Date());
        Log.e("currentDateandTime: ",currentDateandTime);

        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // With the GPS provider off, only the dialog is shown and no location is requested in this
        // onCreate.
        boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (statusOfGPS==false )
        {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            dialog.setMessage("Enable GPS");
            // Not cancelable, so the dialog stays until Yes or No is pressed. Each button's
            // listener receives this activity.
            dialog.setCancelable(false);
            dialog.setPositiveButton("Yes", new LocationSettingsClickListener(this));
            dialog.setNegativeButton("No", new CancelDialogClickListener(this));
            dialog.create().show();
        }
        else {


            Log.e("onCreate: ","All Is Right..");
            Log.e("getLocation: ","cheak in  location" );
            //check the location permission
            if ( ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Asks only for fine location under request code 1; no location is fetched in this
                // pass of onCreate.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            } else {
                Log.e("getLocation: ","cheak in  location" );

                if ( ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                } else {
                    // listens for the last location, bound to this activity's lifecycle
                    Task<Location> task = fusedLocationProviderClient.getLastLocation();
                    // The callback receives this dashboard so it can reach its fields and views.
                    // The fused provider can deliver a null location when none is cached, and the
                    // callback receives that value as is.
                    DashboardLocationCallback locationCallback = new DashboardLocationCallback(DriverDashboard.this);
                    task.addOnSuccessListener(this, locationCallback);

                }


            }




        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calling startService on a service that is already running delivers another start
                // command rather than a second instance. The buttons then swap so that stop,
                // picture-in-picture and the animation show and start hides.
                startService(new Intent(getApplicationContext(), MyBackgroundLocationServices.class));
                pipButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                Toast.makeText(DriverDashboard.this, "Location  Started", Toast.LENGTH_SHORT).show();

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping needs an intent naming the same service class. The views then return to
                // a state where only start is visible.
                Intent intent = new Intent(getApplicationContext(), MyBackgroundLocationServices.class);
                stopService(intent);
                pipButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                Toast.makeText(DriverDashboard.this, "Location  stop", Toast.LENGTH_SHORT).show();
            }
        });

        pipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterPictureInPicture(DriverDashboard.this);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so back leads to one of two exits: picture-in-picture or the school
        // panel.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you Want to Send Location in Background?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes skips the default back handling, so the activity stays alive and
                        // shrinks into picture-in-picture.
                        enterPictureInPicture(DriverDashboard.this);

                               }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No opens the school panel and finishes the dashboard; the location
                        // service is not stopped on this path.
                        startActivity(new Intent(getApplicationContext(), SchoolPanel.class));
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
