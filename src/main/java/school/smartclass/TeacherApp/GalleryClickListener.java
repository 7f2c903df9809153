/*
 * Click handler for a teacher dashboard tile. Every click starts the StudentGallery screen through
 * the panel adapter's activity, using a plain intent with no extras.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.Gallery.StudentGallery;

public class GalleryClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;

    public GalleryClickListener(TeacherDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View it) {
        this.dashboard.activity.startActivity(new Intent(this.dashboard.context, StudentGallery.class));
    }
}
