/*
 * Click handler that starts ComplaintDashboard each time its view is clicked; the Intent uses the
 * stored adapter's context and is launched from the adapter's activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Complaint.ComplaintDashboard;

public class ComplaintClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public ComplaintClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, ComplaintDashboard.class));
  }
}
