package app.qrscan;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import network.Response;
import network.VolleyError;

public class AttendanceErrorListener implements Response.ErrorListener {
    public AttendanceErrorListener(QRCodeScannerActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
