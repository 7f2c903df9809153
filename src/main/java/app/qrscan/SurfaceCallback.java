/*
 * Ties the camera to the life of its drawing surface. The camera starts when the surface is
 * created, but only if camera permission is already granted; otherwise permission is requested
 * with code 201. The camera stops when the surface is destroyed, and size changes are ignored.
 */
package app.qrscan;

import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import java.io.IOException;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class SurfaceCallback implements SurfaceHolder.Callback
{
    public final QRCodeScannerActivity activity;

    public SurfaceCallback(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                // Output goes to the activity's cameraView surface. start can throw IOException,
                // which is only printed.
                activity.cameraSource.start(activity.cameraView.getHolder());
            } else {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{"android.permission.CAMERA"},
                        201);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the camera once the surface it draws to is gone.
        activity.cameraSource.stop();
    }
}
