package app.qrscan;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.android.volley.Response;

public class AttendanceResponseListener implements Response.Listener {
    public AttendanceResponseListener(QRCodeScannerActivity activity)
    {
    }

    @Override
    public void onResponse(Object o)
    {
        String response = (String) o;
        Log.e("onResponse: ", response);
        try {
            if (new JSONObject(response).getString("result").equalsIgnoreCase("ok")) {
                return;
            }
        } catch (JSONException unused) {
        }
    }
}
