/*
 * Replaces a failed page load with the previous page, or a blank one when there is no history,
 * then shows an error dialog whose Try Again button restarts the owning tracking activity through
 * RetryClickListener. Because it extends the activity's inner page client, it keeps that client's
 * page-finished checks and in-view link handling.
 */
package school.smartclass.StudentApp.BusTracking;

import android.app.AlertDialog;
import android.webkit.WebView;

// Shows a retry dialog when the tracking page fails to load
public class ErrorWebViewClient extends bus_tracking.BusPageClient{
    public final bus_tracking tracking;

    public ErrorWebViewClient(bus_tracking tracking) {
        // An inner-class superclass needs an enclosing instance, so the activity passed in serves
        // as that instance.
        tracking.super();
        this.tracking = tracking;
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, final String description, final String failingUrl) {
        try {
            view.stopLoading();
        } catch (Exception e) {

        }
        if (view.canGoBack()) {
            view.goBack();
        } else {
            view.loadUrl("about:blank");
        }
        AlertDialog alertDialog = new AlertDialog.Builder(tracking).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage("Check your internet connection and try again.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Try Again", new RetryClickListener(this));
        alertDialog.show();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
