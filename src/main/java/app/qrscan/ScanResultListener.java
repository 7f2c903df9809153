package app.qrscan;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.vision.Detector;

public class ScanResultListener implements Detector.Processor<Barcode> {

    public final QRCodeScannerActivity activity;

    public ScanResultListener(QRCodeScannerActivity activity) {
        this.activity = activity;
    }
}
