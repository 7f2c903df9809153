/*
 * Tells the user with a long toast that a failed attendance post, such as a network error or
 * timeout, did not go through; the error details are neither shown nor logged.
 */
package app.qrscan;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

public class AttendanceErrorListener implements Response.ErrorListener {
    private final QRCodeScannerActivity activity;

    public AttendanceErrorListener(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity, "Attendance could not be marked. Please try again.", Toast.LENGTH_LONG).show();
    }
}
