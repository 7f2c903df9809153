/*
 * General form of the dashboard's web-page tiles. The page path and heading are fixed when the
 * listener is built, and every click passes them to TeacherPanelWebview as the webview_link and
 * webview_penal_head extras.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;

public class PanelWebviewClickListener implements View.OnClickListener {
    public final TeacherDashBoard.PanelAdapter dashboard;
    /**
     * A relative page path of the same kind the fixed listeners pass, for example
     * time_table/time_table.php.
     */
    public final String link;
    public final String title;

    public PanelWebviewClickListener(TeacherDashBoard.PanelAdapter dashboard, String link, String title) {
        this.dashboard = dashboard;
        this.link = link;
        this.title = title;
    }

    @Override
    public void onClick(View it) {
        Intent intent = new Intent(this.dashboard.context, TeacherPanelWebview.class);
        intent.putExtra("webview_link", this.link);
        intent.putExtra("webview_penal_head", this.title);
        // NEW_TASK | CLEAR_TASK
        intent.setFlags(268468224);
        // Because of the flags set above, the screen can be started from the adapter's context.
        this.dashboard.context.startActivity(intent);
    }
}
