/*
 * Handles a failed message request for MessageActivity by dismissing the progress dialog and
 * showing a short "No Message Found" toast.
 */
package app.message;

import android.view.View;
import android.widget.Toast;

import school.smartclass.StudentApp.Message.MessageActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MessageErrorListener implements Response.ErrorListener {

    public final MessageActivity activity;

    public MessageErrorListener(final MessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.studentInfoHelper.progress.dismiss();
        Toast.makeText(activity, "No Message Found...", Toast.LENGTH_SHORT).show();
        // A pageIndex of "0" means the last page, so the load-more row is shown again only if more
        // pages were expected; pageIndex must be non-null.
        if (!activity.pageIndex.equalsIgnoreCase("0")) {
            activity.loadMoreLayout.setVisibility(View.VISIBLE);
        }
    }
}
