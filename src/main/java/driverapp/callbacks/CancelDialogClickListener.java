/*
 * Dialog button handler that cancels the dialog it belongs to; the dashboard passed to the
 * constructor is not kept.
 */
package driverapp.callbacks;

import android.content.DialogInterface;

import school.smartclass.DriverApp.DriverDashboard;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public CancelDialogClickListener(DriverDashboard driverDashboard) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
