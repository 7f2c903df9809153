/*
 * Robolectric tests of the driver sub-app cover login with a wrong then right password and the
 * dashboard's address line. They also cover starting and stopping the background location service,
 * the service's posting of each location, the splash's check of a saved login, and the prompt
 * shown when GPS is off. A shadow Geocoder registered through @Config gives one fixed street for
 * any coordinates, so address text can be asserted exactly. The tests read the DriverSession
 * preferences and the server's bus_locations array.
 */
package school.smartclass.DriverApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.location.LocationResult;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import driverapp.callbacks.DashboardLocationCallback;
import school.smartclass.AdminLogin.SubAppTestCase;
import school1.babaschool.R;

@Config(shadows = DriverJobsTest.StreetGeocoder.class)
public class DriverJobsTest extends SubAppTestCase {

    /** A geocoder that knows one street for every place (Robolectric's knows none). */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Hazratganj, Lucknow");
            return List.of(address);
        }
    }

    private SharedPreferences session() {
        return app.getSharedPreferences("DriverSession", 0);
    }

    /**
     * Builds a Location with only latitude and longitude set; the provider string is just a label.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void theDriverLogsInSeesWhereTheBusIsSharesItAndLogsOut() {
        // The phone's token is set before login; the service test shows the server finds a bus by
        // the token stored with it.
        setToken("token-of-bus-7");
        fromPanel(R.id.driverapp, DriverSplash.class);
        DriverLogin login = follow(DriverLogin.class);
        type(login, R.id.bus_id, "bus7");
        type(login, R.id.bus_password, "wrong");
        login.findViewById(R.id.driver_login_btn).performClick();
        waitForToast("Login Failed");
        // A refused login leaves the logged-in flag false.
        assertFalse(session().getBoolean("Is Logged In", false));

        type(login, R.id.bus_password, "bus123");
        login.findViewById(R.id.driver_login_btn).performClick();
        DriverDashboard dashboard = follow(DriverDashboard.class);
        // A successful login saves the bus name and number the server holds for bus7.
        assertEquals("Route 7", session().getString("busname", null));
        assertEquals("UP32 AB 1234", session().getString("bus_no", null));

        // The callback is called directly as the location client would call it; a null location
        // must pass without throwing, and a real one becomes the address line through the shadow
        // geocoder.
        new DashboardLocationCallback(dashboard).onSuccess(null);
        new DashboardLocationCallback(dashboard).onSuccess(at(26.85, 80.95));
        assertEquals("Your Location: \nHazratganj, Lucknow\n", text(dashboard, R.id.current_location));

        // Start queues the background location service and shows the stop button; stop stops that
        // same service and shows start again.
        dashboard.findViewById(R.id.startbtn).performClick();
        assertEquals(MyBackgroundLocationServices.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.stop_btn).getVisibility());
        dashboard.findViewById(R.id.stop_btn).performClick();
        assertEquals(MyBackgroundLocationServices.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.startbtn).getVisibility());

        NavigationView drawer = dashboard.findViewById(R.id.driver_nav_view);
        // Logout returns to the driver login and clears the logged-in flag.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_teacher_logout));
        assertStarted(DriverLogin.class);
        assertFalse(session().getBoolean("Is Logged In", false));
    }

    @Test
    public void theServicePostsEachLocationOfTheBusThatLoggedInWithThisPhone() {
        // Gives the first bus this phone's token so the server can tell which bus a posted
        // location belongs to.
        server.data.getAsJsonArray("buses").get(0).getAsJsonObject().addProperty("fcm_token", "token-of-bus-7");
        setToken("token-of-bus-7");
        DriverDashboard dashboard = launch(DriverDashboard.class);
        // startCommand(0, 1) passes no flags and start id 1.
        MyBackgroundLocationServices service = Robolectric.buildService(MyBackgroundLocationServices.class)
                .create().startCommand(0, 1).get();
        // The listener is invoked directly; its toast joins latitude and longitude with no
        // separator, so 26.85 and 80.95 give 26.8580.95.
        service.locationListener.onLocationResult(LocationResult.create(List.of(at(26.85, 80.95))));
        assertEquals("26.8580.95", ShadowToast.getTextOfLatestToast());
        // The service also refreshes the open dashboard's address line, and the success toast
        // follows the server's reply.
        waitFor("the address", () -> text(dashboard, R.id.current_location).equals("Your Location: \nHazratganj, Lucknow\n"));
        waitForToast("Your Location Updated SuccessFully....");
        JsonArray locations = server.data.getAsJsonArray("bus_locations");
        assertEquals(1, locations.size());
        JsonObject saved = locations.get(0).getAsJsonObject();
        assertEquals("UP32 AB 1234", saved.get("bus_no").getAsString());
        // The server stores the coordinates joined by a comma; the time is two, two and four date
        // digits, then a two-digit clock time.
        assertEquals("26.85,80.95", saved.get("bus_lat_long").getAsString());
        assertTrue(saved.get("location_time").getAsString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        // A token that no bus holds makes the server refuse, so no location is added and the count
        // stays 1.
        setToken("a phone that no bus logged in with");
        // This service is created but not started; its listener is still called directly.
        service = Robolectric.buildService(MyBackgroundLocationServices.class).create().get();
        service.locationListener.onLocationResult(LocationResult.create(List.of(at(1, 2))));
        waitForToast("Something Went Wrong....");
        assertEquals(1, locations.size());
    }

    @Test
    public void theSplashChecksTheSavedLoginWithTheServer() {
        // Saved credentials are checked with the server: valid ones open the dashboard, a changed
        // password opens the login, and a stopped server shows Login Failed.
        session().edit().putBoolean("Is Logged In", true).putString("email", "bus7").putString("password", "bus123").commit();
        launch(DriverSplash.class);
        assertStarted(DriverDashboard.class);
        assertEquals("Already Login", ShadowToast.getTextOfLatestToast());

        session().edit().putString("password", "changed").commit();
        launch(DriverSplash.class);
        assertStarted(DriverLogin.class);
        assertEquals("Please Again Login", ShadowToast.getTextOfLatestToast());

        server.stop();
        launch(DriverSplash.class);
        assertStarted(DriverLogin.class);
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheGpsOffTheDashboardAsksToEnableIt() {
        // With GPS off the dashboard shows an alert whose positive button opens the system
        // location settings and starts nothing else.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        DriverDashboard dashboard = launch(DriverDashboard.class);
        AlertDialog dialog = shownDialog(AlertDialog.class);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
