/*
 * Click handler for the dashboard's Time Table tile. It opens the shared TeacherPanelWebview
 * screen and uses extras to tell it which relative page path to load and which heading to show.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;

public class TimeTableClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public TimeTableClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        Intent intent = new Intent(this.dashboard.context, TeacherPanelWebview.class);
        intent.putExtra("webview_link", "time_table/time_table.php");
        intent.putExtra("webview_penal_head", "Time Table");
        // NEW_TASK | CLEAR_TASK
        intent.setFlags(268468224);
        // Because of the flags set just above, the activity can be started from the adapter's
        // context rather than from an activity.
        this.dashboard.context.startActivity(intent);
    }
}
