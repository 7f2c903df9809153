/*
 * Dismisses the dialog given at construction when the attached view is clicked; the dashboard
 * argument is accepted but not kept.
 */
package studentui;

import android.app.Dialog;
import android.view.View;

import school.smartclass.StudentApp.Student_Dashboard;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Student_Dashboard student_dashboard, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
