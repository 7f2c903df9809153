package studentui;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.StudentSplash;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

public class StudentRequest extends StringRequest {

    public final StudentSplash splash;

    public StudentRequest(StudentSplash splash, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.splash = splash;
    }

    @Override
    public Map<String, String> t() {
        HashMap<String, String> paramMap = new HashMap<>();
        Log.e("student_id: ", splash.studentId);
        Log.e("session_value: ", splash.defaultSession);
        Log.e("database_name: ", splash.dbName);
        Log.e("fcm_token: ", splash.fcmToken);

        paramMap.put("student_id", splash.studentId);
        paramMap.put("student_password", splash.studentPassword);
        paramMap.put("session_value", splash.defaultSession);
        paramMap.put("database_name", splash.dbName);
        paramMap.put("app_type", splash.appType);
        paramMap.put("key", splash.keyProvider.getKey());
        paramMap.put("fcm_token", splash.fcmToken);
        paramMap.put("device_info", splash.deviceModel);
        return paramMap;
    }
}
