/*
 * A click handler that accepts the dashboard's panel adapter, stores nothing and does nothing when
 * clicked.
 */
package school.smartclass.AttendanceManagement;

import android.view.View;

public class SecondPlaceholderClickListener implements View.OnClickListener {

    public SecondPlaceholderClickListener(AttendanceDashBoard.PanelAdapter dashboard) { }

    @Override
    public void onClick(View view) {

    }

}
