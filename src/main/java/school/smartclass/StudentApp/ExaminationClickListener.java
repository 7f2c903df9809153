/*
 * Opens Examination_Webview, a class from the TeacherApp package, on each click, with an Intent
 * built from the held adapter's context and started by its activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.Examination.Examination_Webview;

public class ExaminationClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public ExaminationClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, Examination_Webview.class));
  }
}
