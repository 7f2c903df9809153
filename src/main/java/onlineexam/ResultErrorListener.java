package onlineexam;

import school.smartclass.StudentApp.OnlineExam.ResultAnalysis;

import volley.Response;
import volley.VolleyError;

public class ResultErrorListener implements Response.ErrorListener {
    public final ResultAnalysis analysisActivity;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        analysisActivity.loader.dialog.dismiss();
    }

    public ResultErrorListener(ResultAnalysis analysisActivity) {
        this.analysisActivity = analysisActivity;
    }
}
