/*
 * WebViewClient for the admin dashboard. On a load error it stops loading, steps back in history
 * or shows a blank page, then shows a dialog whose Try Again button restarts the dashboard;
 * page-finish, logout and link handling come from WebClient.
 */
package school.smartclass.AdminLogin;

import android.app.AlertDialog;
import android.webkit.WebView;

public class ErrorWebViewClient extends AdminDashboard.WebClient {

    public ErrorWebViewClient(AdminDashboard dashboard) {
        // WebClient is an inner class of AdminDashboard, so its constructor needs an enclosing
        // instance, which this qualified super call supplies.
        dashboard.super();
        this.dashboard = dashboard;

    }

    public final AdminDashboard dashboard;

    @Override
    public void onReceivedError(WebView view, int i, String str, String str2) {
        try {
            view.stopLoading();
        } catch (Exception ignored) {
        }
        if (view.canGoBack()) {
            view.goBack();
        } else {
            view.loadUrl("about:blank");
        }
        AlertDialog create = new AlertDialog.Builder(this.dashboard).create();
        create.setTitle("Error");
        create.setMessage("Sorry!! Some error occured.");
        create.setButton(-1, "Try Again", new RetryClickListener(this));
        create.show();
        super.onReceivedError(view, i, str, str2);
    }
}
