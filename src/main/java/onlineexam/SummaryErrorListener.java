/*
 * On a failed summary request, closes the PaperSummaryList loading dialog. The error is not shown
 * or logged.
 */
package onlineexam;

import school.smartclass.StudentApp.OnlineExam.PaperSummaryList;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SummaryErrorListener implements Response.ErrorListener {
    public final PaperSummaryList summaryActivity;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        summaryActivity.loader.dialog.dismiss();
    }

    public SummaryErrorListener(PaperSummaryList summaryActivity) {
        this.summaryActivity = summaryActivity;
    }
}
