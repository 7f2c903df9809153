/*
 * Click handler for a teacher dashboard tile. Every click starts the StudentCalender screen
 * through the panel adapter's activity, using a plain intent with no extras or flags.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.Calender.StudentCalender;

public class CalendarClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public CalendarClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, StudentCalender.class));
    }
}
