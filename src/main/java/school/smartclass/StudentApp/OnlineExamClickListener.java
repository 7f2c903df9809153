/*
 * Click handler that launches OnlineExamDashboard: every click creates an Intent from the stored
 * adapter's context and starts it through the adapter's activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.OnlineExam.OnlineExamDashboard;

public class OnlineExamClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public OnlineExamClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, OnlineExamDashboard.class));
  }
}
