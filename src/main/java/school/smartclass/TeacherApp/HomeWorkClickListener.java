/*
 * Click handler for the dashboard's Home Work tile. It opens the shared TeacherPanelWebview screen
 * and uses extras to tell it which relative page path to load and which heading to show.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;

public class HomeWorkClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public HomeWorkClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        Intent i = new Intent(this.dashboard.context, TeacherPanelWebview.class);
        i.putExtra("webview_link", "student_homework/student_homework_add.php");
        i.putExtra("webview_penal_head", "Home Work");
        // NEW_TASK | CLEAR_TASK
        i.setFlags(268468224);
        // Because of the flags set just above, the activity can be started from the adapter's
        // context rather than from an activity.
        this.dashboard.context.startActivity(i);
    }
}
