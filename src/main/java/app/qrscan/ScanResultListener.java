package app.qrscan;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import barcode.ScanResult;

import common.Detector;

public class ScanResultListener implements Detector.Processor<ScanResult> {

    public final QRCodeScannerActivity activity;

    public ScanResultListener(QRCodeScannerActivity activity) {
        this.activity = activity;
    }
}
