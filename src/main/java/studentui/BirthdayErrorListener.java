package studentui;

import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;

public class BirthdayErrorListener implements t1.p_2.b_2 {
    public BirthdayErrorListener(Student_Dashboard student_dashboard) {

    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;

    }
}
