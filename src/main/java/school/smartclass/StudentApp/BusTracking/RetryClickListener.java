/*
 * Handles the error dialog's button by finishing the tracking activity held by the given client
 * and starting it again with its own intent, so onCreate rebuilds the URL and reloads the page.
 */
package school.smartclass.StudentApp.BusTracking;

import android.content.DialogInterface;

// Restarts the tracking activity
public class RetryClickListener implements DialogInterface.OnClickListener {
    public final ErrorWebViewClient errorClient;

    public RetryClickListener(ErrorWebViewClient errorClient) {
        this.errorClient = errorClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        errorClient.tracking.finish();
        errorClient.tracking.startActivity(errorClient.tracking.getIntent());
    }
}
