/*
 * Checks the server's reply to an attendance post. A JSON object whose result field equals ok,
 * ignoring case, counts as success and nothing is shown.
 */
package app.qrscan;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.android.volley.Response;

public class AttendanceResponseListener implements Response.Listener {
    private final QRCodeScannerActivity activity;

    public AttendanceResponseListener(QRCodeScannerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o)
    {
        String response = (String) o;
        Log.e("onResponse: ", response);
        // A reply that is not JSON, lacks a result field or has any other value falls through to
        // the failure toast.
        try {
            if (new JSONObject(response).getString("result").equalsIgnoreCase("ok")) {
                return;
            }
        } catch (JSONException unused) {
        }
        Toast.makeText(activity, "Attendance was not recorded. Please try again.", Toast.LENGTH_LONG).show();
    }
}
