package studentui;

import school.smartclass.StudentApp.Student_Dashboard;

public class LogoutConfirmListener implements v2.g_2.a_2 {

    public final Student_Dashboard dashboard;

    public LogoutConfirmListener(Student_Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void a(v2.g_2 messageDialog) {
        if (dashboard.alertAppBlock.equalsIgnoreCase("yes")) {
            dashboard.finishAffinity();
        } else {
            messageDialog.cancel();
        }
    }
}
