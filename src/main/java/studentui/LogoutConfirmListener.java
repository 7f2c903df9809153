/*
 * On the alert's confirm click, finishes the dashboard and the activities beneath it in its task
 * when alertAppBlock is yes in any case; otherwise it only cancels the alert.
 */
package studentui;

import cn.pedant.SweetAlert.SweetAlertDialog;

import school.smartclass.StudentApp.Student_Dashboard;

public class LogoutConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final Student_Dashboard dashboard;

    public LogoutConfirmListener(Student_Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(SweetAlertDialog messageDialog) {
        if (dashboard.alertAppBlock.equalsIgnoreCase("yes")) {
            dashboard.finishAffinity();
        } else {
            messageDialog.cancel();
        }
    }
}
