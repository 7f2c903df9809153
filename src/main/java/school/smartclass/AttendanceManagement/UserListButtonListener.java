/*
 * A click handler on the dashboard's panel adapter that opens the user list. It uses the adapter's
 * context for the intent and the adapter's outer activity to start it.
 */
package school.smartclass.AttendanceManagement;

import android.content.Intent;
import android.view.View;

public class UserListButtonListener implements View.OnClickListener {

    public final AttendanceDashBoard.PanelAdapter dashboard;

    public UserListButtonListener(AttendanceDashBoard.PanelAdapter dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(dashboard.context, UserList.class);
        dashboard.outer.startActivity(i);
        }
}
