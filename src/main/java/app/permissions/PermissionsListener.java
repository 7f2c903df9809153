/*
 * Dexter listener for a multi-permission request made for the teacher web view panel; when Dexter
 * asks for a rationale, it resumes the request at once without showing one.
 */
package app.permissions;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;

public class PermissionsListener implements MultiplePermissionsListener{
    public final TeacherPanelWebview webview;

    public PermissionsListener(TeacherPanelWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        report.areAllPermissionsGranted();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Dexter needs the token either continued or cancelled, or the request stays pending.
        token.continuePermissionRequest();
    }
}
