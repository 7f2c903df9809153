/*
 * Dexter callback for the webview screen's permission request. When the system says an explanation
 * should be shown, it goes straight on with the request instead.
 */
package app.attendance;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import school.smartclass.AttendanceManagement.AttendancePanelWebview;

public class WebviewPermissionListener implements MultiplePermissionsListener {

    public final AttendancePanelWebview webview;

    public WebviewPermissionListener(AttendancePanelWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing without showing an explanation lets the system dialog appear again whenever a
        // rationale would be due.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        multiplePermissionsReport.areAllPermissionsGranted();
    }
}
