/*
 * Click handler for a teacher dashboard tile. It reuses NcertBookActivity from the student app
 * package and starts it through the panel adapter's activity, with no extras.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.NcertBook.NcertBookActivity;

public class NcertBookClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public NcertBookClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, NcertBookActivity.class));
    }
}
