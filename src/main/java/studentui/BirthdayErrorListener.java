package studentui;

import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;
import com.android.volley.Response;

public class BirthdayErrorListener implements Response.Listener {
    public BirthdayErrorListener(Student_Dashboard student_dashboard) {

    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;

    }
}
