/*
 * When loading a saved answer fails, closes the activity's loader dialog and shows a short toast
 * asking the user to try again.
 */
package app.homework2;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;

public class HomeworkAnswerLoadErrorListener implements Response.ErrorListener {

    public final HomeworkAnswerActivity activity;

    public HomeworkAnswerLoadErrorListener(HomeworkAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.dialog.dismiss();
        Toast.makeText(activity, "Unable to load the answer. Please try again.", Toast.LENGTH_SHORT).show();

    }
}
