package school.smartclass.AttendanceManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

public class ErrorDialogWebViewClient extends AttendancePanelWebview.PanelWebViewClient {
    public final AttendancePanelWebview panel;

    public ErrorDialogWebViewClient(AttendancePanelWebview panel) {
        panel.super();
        this.panel = panel;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String desc, String url) {
        // Stop any existing page load.
        try {
            view.stopLoading();
        } catch (Exception ignore) {
            // Ignore any errors
        }
        // If there is a previous page we can go back to, go there. Otherwise load a blank page.
        if (view.canGoBack())
            view.goBack();
        else
            view.loadUrl("about:blank");

        // Show an alert to the user with a retry button
        AlertDialog alert = new AlertDialog.Builder(panel).create();
        alert.setTitle("Error");
        alert.setMessage("Check your internet connection and try again.");
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "Try Again", new RetryClickListener(this));
        alert.show();

        // Call the super function
        super.onReceivedError(view, errorCode, desc, url);
    }

}
