/*
 * Click handler for a teacher dashboard tile. Every click starts the TeacherProfile screen through
 * the panel adapter's activity, with no extras.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

public class ProfileClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public ProfileClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, TeacherProfile.class));
    }
}
