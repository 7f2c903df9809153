/*
 * Success callback for the logout request: it casts the reply to a JSON object and does nothing
 * else, and neither constructor keeps its argument.
 */
package app.studentlogin;

import org.json.JSONObject;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import school.smartclass.StudentApp.Student_Dashboard;

import com.android.volley.Response;

public class LogoutSuccessListener implements Response.Listener {
    // the dashboard's log-out request ignores its answer too
    public LogoutSuccessListener(Student_Dashboard dashboard) {
    }

    public LogoutSuccessListener(StudentAppLoginAdd activity) {

    }

    @Override
    public void onResponse(Object response) {
        // A reply that is not a JSONObject would throw ClassCastException here.
        JSONObject result = (JSONObject) response;

    }
}
