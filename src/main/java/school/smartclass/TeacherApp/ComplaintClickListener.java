/*
 * Opens the complaint dashboard on click; the intent is built with the adapter's context but
 * started by the adapter's dashboard activity.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.Complaint.ComplaintDashBoard;

public class ComplaintClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter board;

    public ComplaintClickListener(TeacherDashBoard.PanelAdapter panelAdapter) {
        board = panelAdapter;
    }

    public void onClick(View view) {
        this.board.activity.startActivity(new Intent(this.board.context, ComplaintDashBoard.class));
    }
}
