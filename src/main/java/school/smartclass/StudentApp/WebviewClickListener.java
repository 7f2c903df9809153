/*
 * Opens StudentPanelWebview for a given link, passing the link and title from the constructor as
 * extras; unlike the other listeners here, it starts through the adapter's context, in a new,
 * cleared task.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.StudentPanelWebview.StudentPanelWebview;

public class WebviewClickListener implements View.OnClickListener {
  public final Student_Dashboard.PanelAdapter dashboard;
  public final String link, title;

  public WebviewClickListener(Student_Dashboard.PanelAdapter dashboard, String link, String title) {
    this.dashboard = dashboard;
    this.link = link;
    this.title = title;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(dashboard.context, StudentPanelWebview.class);
    intent.putExtra("webview_link", link);
    intent.putExtra("webview_penal_head", title);
    // Any existing task for the web view is cleared before it starts.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    dashboard.context.startActivity(intent);
  }
}
