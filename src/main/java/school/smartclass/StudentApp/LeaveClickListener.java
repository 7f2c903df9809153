/*
 * Click handler that opens the Leave activity, building an explicit Intent from the stored
 * adapter's context and starting it through the adapter's activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Leave.Leave;

public class LeaveClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public LeaveClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, Leave.class));
  }
}
