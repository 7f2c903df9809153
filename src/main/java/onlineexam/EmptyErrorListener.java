package onlineexam;

import school.smartclass.StudentApp.OnlineExam.OnlineExamQuestionActivity;

import volley.Response;
import volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public EmptyErrorListener(OnlineExamQuestionActivity activity) {

    }
}
