/*
 * Retries a failed panel load by finishing the panel activity and starting it again with its own
 * starting intent, so the page URL is rebuilt from the same extras.
 */
package school.smartclass.AttendanceManagement;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogWebViewClient errorClient;

    public RetryClickListener(ErrorDialogWebViewClient client) {
        errorClient = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        errorClient.panel.finish();
        errorClient.panel.startActivity(errorClient.panel.getIntent());
    }


}
