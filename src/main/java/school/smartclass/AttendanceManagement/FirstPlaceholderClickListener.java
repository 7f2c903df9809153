/*
 * A click handler that takes the dashboard's panel adapter, keeps nothing from it and does nothing
 * when clicked.
 */
package school.smartclass.AttendanceManagement;

import android.view.View;

public class FirstPlaceholderClickListener implements View.OnClickListener {

    public FirstPlaceholderClickListener(AttendanceDashBoard.PanelAdapter dashboard) { }

    @Override
    public void onClick(View view) {

    }

}
