package studentui;

import school.smartclass.StudentApp.Student_Dashboard;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class DashboardResponseErrorListener implements Response.ErrorListener {
    public DashboardResponseErrorListener(Student_Dashboard student_dashboard) {

    }

    @Override
    public void a(VolleyError error) {

    }
}
