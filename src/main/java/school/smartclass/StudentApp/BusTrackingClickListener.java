/*
 * Click handler for bus tracking: on each click it starts the bus_tracking activity with an
 * explicit Intent, using the held adapter's context and activity.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.BusTracking.bus_tracking;

public class BusTrackingClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;

  public BusTrackingClickListener(Student_Dashboard.PanelAdapter dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View v) {
    dashboard.activity.startActivity(new Intent(dashboard.context, bus_tracking.class));
  }
}
