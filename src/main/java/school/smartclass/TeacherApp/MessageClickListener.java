/*
 * Click handler for a teacher dashboard tile. Every click starts the AppMsg screen through the
 * panel adapter's activity, with no extras.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

public class MessageClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public MessageClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, AppMsg.class));
    }
}
