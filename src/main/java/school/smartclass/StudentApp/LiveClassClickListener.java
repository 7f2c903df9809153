/*
 * Opens StudentLiveClass on each click; the explicit Intent is created from the held adapter's
 * context and started from the adapter's activity, with no extras attached.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.LiveClass.StudentLiveClass;

public class LiveClassClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public LiveClassClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {

    Intent intent = new Intent(dashboard.context, StudentLiveClass.class);
    dashboard.activity.startActivity(intent);
  }
}
