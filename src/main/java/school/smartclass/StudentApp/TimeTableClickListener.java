/*
 * Click handler that launches Student_Time_Table on each click, with an Intent built from the
 * stored adapter's context and started through the adapter's activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.TimeTable.Student_Time_Table;

public class TimeTableClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public TimeTableClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, Student_Time_Table.class));
  }
}
