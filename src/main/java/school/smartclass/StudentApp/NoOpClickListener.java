/*
 * Click handler that does nothing; its constructor accepts an adapter and discards it.
 */
package school.smartclass.StudentApp;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
  public NoOpClickListener(Student_Dashboard.PanelAdapter dashboard) {}

  @Override
  public void onClick(View v) {
  }
}
