/*
 * Opens ShowAttendance when the attached view is clicked, building the intent from the dashboard
 * adapter's context and starting it through the adapter's dashboard activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Attendance.ShowAttendance;

public class AttendanceClickListener implements View.OnClickListener {
    public final Student_Dashboard.PanelAdapter item;

    public AttendanceClickListener(Student_Dashboard.PanelAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.context, ShowAttendance.class);
        item.dashboard.startActivity(intent);
    }
}
