/*
 * Click handler that opens the Staff activity, using an explicit Intent from the stored adapter's
 * context, started through the adapter's activity on every click.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Staff.Staff;

public class StaffClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public StaffClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, Staff.class));
  }
}
