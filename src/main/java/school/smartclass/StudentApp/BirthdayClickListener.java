/*
 * Click handler that opens BirthdayActivity: each click builds an explicit Intent from the stored
 * adapter's context and starts it through the adapter's activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.birthday.BirthdayActivity;

public class BirthdayClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public BirthdayClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, BirthdayActivity.class));
  }
}
