/*
 * Click handler for a teacher dashboard tile. Every click starts BirthdayActivity through the
 * panel adapter's activity, using a plain intent with no extras or flags.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.birthday.BirthdayActivity;

public class BirthdayClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public BirthdayClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, BirthdayActivity.class));
    }
}
