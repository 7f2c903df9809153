/*
 * Click handler for a teacher dashboard tile. Every click starts the Student_Leave_Response screen
 * through the panel adapter's activity, using a plain intent with no extras or flags.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.LeaveResponse.Student_Leave_Response;

public class LeaveResponseClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public LeaveResponseClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, Student_Leave_Response.class));
    }
}
