/*
 * Opens the second attachment link in whatever app handles an ACTION_VIEW intent for that URI,
 * logging the link first. HomeworkAnswerResponseListener stores this link on the activity.
 */
package app.homework2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class HomeworkFileLink2ClickListener implements View.OnClickListener {

    public final HomeworkAnswerResponseListener listener;

    public HomeworkFileLink2ClickListener(HomeworkAnswerResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Log.e("link: ", listener.activity.unusedString2);
        // The field is read at tap time, so it holds the value from the most recent response.
        Uri uri = Uri.parse(listener.activity.unusedString2);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.activity.startActivity(browserIntent);
    }
}
