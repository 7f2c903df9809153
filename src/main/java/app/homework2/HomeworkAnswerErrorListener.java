/*
 * Handles a failed homework-answer request by closing the activity's loader dialog, with no
 * message shown to the user.
 */
package app.homework2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;

public class HomeworkAnswerErrorListener implements Response.ErrorListener {

    public final HomeworkAnswerActivity activity;

    public HomeworkAnswerErrorListener(HomeworkAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.dialog.dismiss();
    }
}
