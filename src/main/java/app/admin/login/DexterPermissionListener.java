/*
 * Handles the outcome of a Dexter multiple-permission request made for the admin dashboard.
 */
package app.admin.login;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import school.smartclass.AdminLogin.AdminDashboard;

public class DexterPermissionListener implements MultiplePermissionsListener {

    public final AdminDashboard dashboard;

    public DexterPermissionListener(AdminDashboard dashboard){
        this.dashboard = dashboard;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        report.areAllPermissionsGranted();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request whenever Dexter asks for a rationale, so the system dialog is
        // shown again straight away without any custom explanation first.
        token.continuePermissionRequest();
    }
}
