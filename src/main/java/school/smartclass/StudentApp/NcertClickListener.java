/*
 * Click handler that starts NcertBookActivity on every click, using an Intent built from the
 * stored adapter's context and launched through the adapter's activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.NcertBook.NcertBookActivity;

public class NcertClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public NcertClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, NcertBookActivity.class));
  }
}
