package parentapp;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class LoginRequest extends StringRequest {
    public final ParentAppLoginAdd activity;
    public final String studentId;
    public final String studentPassword;

    public LoginRequest(ParentAppLoginAdd activity, int postMethod, String apiPath, Response.Listener listener, Response.ErrorListener errorListener, String studentId, String studentPassword) {
        super(postMethod, apiPath, listener, errorListener);
        this.activity=activity;
        this.studentId=studentId;
        this.studentPassword=studentPassword;
    }

    // Key-value pairs sent with the login request
    @Override
    public Map<String, String> t() {
        Map<String,String> userData=new HashMap<>();
        userData.put("student_id", studentId);
        userData.put("student_password",studentPassword);
        userData.put("session_value",activity.defaultSession);
        userData.put("database_name",activity.dbName);
        userData.put("app_type","parent_app");
        userData.put("key",activity.volleyHelper.getKey());
        userData.put("fcm_token",activity.fcmToken);
        return userData;
    }
}
