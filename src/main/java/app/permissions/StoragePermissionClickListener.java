/*
 * Dialog button handler that asks the system, through the web view panel's activity, for write
 * access to external storage.
 */
package app.permissions;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final TeacherPanelWebview webview;

    public StoragePermissionClickListener(TeacherPanelWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's result callback gets 123 back to match this request; the pressed button
        // is ignored.
        ActivityCompat.requestPermissions(webview.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}
