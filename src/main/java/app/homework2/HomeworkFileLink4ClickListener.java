/*
 * Opens the fourth attachment link, which HomeworkAnswerResponseListener stores on the activity,
 * using an ACTION_VIEW intent for that URI.
 */
package app.homework2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class HomeworkFileLink4ClickListener implements View.OnClickListener {

    public final HomeworkAnswerResponseListener listener;

    public HomeworkFileLink4ClickListener(HomeworkAnswerResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The link is read when tapped, so the value from a later response is the one used.
        Uri uri = Uri.parse(listener.activity.unusedString4);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.activity.startActivity(browserIntent);
    }
}
