/*
 * Dialog button handler that opens the system location-source settings screen, started from the
 * dashboard.
 */
package driverapp.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import school.smartclass.DriverApp.DriverDashboard;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final DriverDashboard dashboard;

    public LocationSettingsClickListener(DriverDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dashboard.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
