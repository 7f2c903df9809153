package app.studentlogin;

import org.json.JSONObject;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;

import com.android.volley.Response;

public class LogoutSuccessListener implements Response.Listener {
    public LogoutSuccessListener(StudentAppLoginAdd activity) {

    }

    @Override
    public void onResponse(Object response) {
        JSONObject result = (JSONObject) response;

    }
}
