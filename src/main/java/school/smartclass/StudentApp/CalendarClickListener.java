/*
 * Opens StudentCalender on every click, building the Intent from the held adapter's context and
 * launching it through the adapter's activity, so it joins that activity's task.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Calender.StudentCalender;

public class CalendarClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public CalendarClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, StudentCalender.class));
  }
}
