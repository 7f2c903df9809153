/*
 * Opens the first attachment link in whatever app handles an ACTION_VIEW intent for that URI,
 * logging the link first. HomeworkAnswerResponseListener stores this link on the activity.
 */
package app.homework2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class HomeworkFileLink1ClickListener implements View.OnClickListener {

    public final HomeworkAnswerResponseListener listener;

    public HomeworkFileLink1ClickListener(HomeworkAnswerResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Log.e("link: ", listener.activity.unusedString1);
        // The field is read at tap time, so it holds the value from the most recent response.
        Uri uri = Uri.parse(listener.activity.unusedString1);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.activity.startActivity(browserIntent);
    }
}
