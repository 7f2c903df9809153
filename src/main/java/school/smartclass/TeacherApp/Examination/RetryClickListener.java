/*
 * Restarts the exam screen from its error dialog: it finishes the activity, then starts it again
 * with the same intent.
 */
package school.smartclass.TeacherApp.Examination;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {
    private final Examination_Webview activity;
    public RetryClickListener(Examination_Webview activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
