/*
 * Try Again handler that finishes the dashboard and starts it again with its own launching intent,
 * so onCreate rebuilds the URL and reloads the admin page.
 */
package school.smartclass.AdminLogin;

import android.app.Activity;
import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final ErrorWebViewClient errorWebViewClient;

    public RetryClickListener(ErrorWebViewClient errorWebViewClient) {
        this.errorWebViewClient = errorWebViewClient;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.errorWebViewClient.dashboard.finish();
        Activity activity = this.errorWebViewClient.dashboard;
        activity.startActivity(activity.getIntent());
    }
}
