package studentui;

import school.smartclass.StudentApp.Student_Dashboard;

import t1.t_2;

public class DashboardResponseErrorListener implements t1.p_2.a_2 {
    public DashboardResponseErrorListener(Student_Dashboard student_dashboard) {

    }

    @Override
    public void a(t_2 error) {

    }
}
