/*
 * On a failed result request, closes the ResultAnalysis loading dialog so the screen is not left
 * blocked. The error itself is not shown or logged.
 */
package onlineexam;

import school.smartclass.StudentApp.OnlineExam.ResultAnalysis;

import com.android.volley.Response;
import com.android.volley.VolleyError;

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
