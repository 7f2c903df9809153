package app.qrscan;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AttendanceErrorListener implements Response.ErrorListener {
    public AttendanceErrorListener(QRCodeScannerActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
