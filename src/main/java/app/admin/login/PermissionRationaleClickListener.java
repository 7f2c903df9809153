/*
 * When the dialog button is pressed, requests write access to external storage for the dashboard's
 * activity; request code 123 identifies this request in the permission-result callback.
 */
package app.admin.login;

import android.Manifest;
import android.content.DialogInterface;

import school.smartclass.AdminLogin.AdminDashboard;

import androidx.core.app.ActivityCompat;

public class PermissionRationaleClickListener implements DialogInterface.OnClickListener {

    public final AdminDashboard dashboard;

    public PermissionRationaleClickListener(AdminDashboard dashboard){
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(dashboard.activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
    }
}
