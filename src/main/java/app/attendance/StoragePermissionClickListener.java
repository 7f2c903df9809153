/*
 * When any button of the permission dialog is tapped, asks the system for write access to external
 * storage on behalf of the webview screen's activity.
 */
package app.attendance;

import android.content.DialogInterface;

import school.smartclass.AttendanceManagement.AttendancePanelWebview;

import androidx.core.app.ActivityCompat;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final AttendancePanelWebview webview;

    public StoragePermissionClickListener(AttendancePanelWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result comes back to that activity's onRequestPermissionsResult with request code
        // 123.
        ActivityCompat.requestPermissions(
                webview.activity,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                123);
    }
}
