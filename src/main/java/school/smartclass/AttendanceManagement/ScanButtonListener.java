/*
 * A click handler on the dashboard's panel adapter that opens the QR scanner. It builds the intent
 * from the adapter's context and starts it through the adapter's outer activity.
 */
package school.smartclass.AttendanceManagement;

import android.content.Intent;
import android.view.View;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

public class ScanButtonListener implements View.OnClickListener {

    /**
     * The adapter supplies both the context for the intent and the activity that starts it.
     */
    public final AttendanceDashBoard.PanelAdapter dashboard;

    public ScanButtonListener(AttendanceDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {

        Intent i = new Intent(dashboard.context, QRCodeScannerActivity.class);
        dashboard.outer.startActivity(i);

    }
}
