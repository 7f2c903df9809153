/*
 * Click handler for a teacher dashboard tile. Every click starts the Attendance screen through the
 * panel adapter's activity, using a plain intent with no extras or flags.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.TeacherAttendance.Attendance;

public class AttendanceClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public AttendanceClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, Attendance.class));
    }
}
