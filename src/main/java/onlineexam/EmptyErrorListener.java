/*
 * Volley error listener for the question screen that ignores every error and does nothing with the
 * activity it is given.
 */
package onlineexam;

import school.smartclass.StudentApp.OnlineExam.OnlineExamQuestionActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public EmptyErrorListener(OnlineExamQuestionActivity activity) {

    }
}
