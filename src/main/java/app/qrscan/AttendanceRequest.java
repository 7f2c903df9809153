package app.qrscan;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

public class AttendanceRequest extends StringRequest {
    public final QRCodeScannerActivity activity;
    public final String uniqueId;

    public AttendanceRequest(QRCodeScannerActivity activity,
                             int method,
                             String url,
                             Response.Listener listener,
                             Response.ErrorListener errorListener,
                             String uniqueId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.uniqueId = uniqueId;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("login_user_id", activity.userId);
        params.put("unique_id", uniqueId);
        params.put("user_type", activity.defaultUserType);
        params.put("attendance_method", "QR-CODE");
        params.put("database_name", activity.databaseName);
        params.put("session_value", activity.sessionValue);
        return params;
    }
}
