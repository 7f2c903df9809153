/*
 * Receives barcode detections from the vision detector and hands each non-empty batch to the
 * activity's UI thread, where the check updates views. Release only shows a short notice.
 */
package app.qrscan;

import android.util.SparseArray;
import android.widget.Toast;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.vision.Detector;

public class ScanResultListener implements Detector.Processor<Barcode> {

    public final QRCodeScannerActivity activity;

    public ScanResultListener(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
        // Shown when the detector releases this processor.
        Toast.makeText(activity.getApplicationContext(),
                "To prevent memory leaks barcode scanner has been stopped", Toast.LENGTH_SHORT).show();
    }

    /* Each detection is checked on the UI thread: AttendanceCheckTask shows the user and posts the attendance */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> barcodes = detections.getDetectedItems();
        // Empty batches are dropped, so the task can always read index 0.
        if (barcodes.size() != 0) {
            activity.runOnUiThread(new AttendanceCheckTask(this, barcodes));
        }
    }
}
