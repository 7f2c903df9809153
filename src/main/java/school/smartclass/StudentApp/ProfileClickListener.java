/*
 * Starts StudentProfile on each click, building the Intent from the held adapter's context and
 * launching it through the adapter's activity, with no extras.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Profile.StudentProfile;

public class ProfileClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public ProfileClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, StudentProfile.class));
  }
}
