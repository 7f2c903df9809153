/*
 * Fills the paper summary screen from the server's JSON reply. On a case-insensitive "ok" result,
 * it closes the loader, copies the seven totals from result_info into the summary text views,
 * shows the summary layout and draws the chart. Any other result, or a parse failure, only closes
 * the loader and leaves the layout as it was.
 */
package onlineexam;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.OnlineExam.PaperSummaryList;

import com.android.volley.Response;

public class SummaryResponseListener implements Response.Listener {
    public final PaperSummaryList summaryActivity;

    @Override
    public void onResponse(Object o) {
        Log.e("onResponse: ", (String) o);

        try {
            JSONObject object = new JSONObject((String) o);
            JSONObject resultObj;
            if (object.getString("result").equalsIgnoreCase("ok")) {
                summaryActivity.loader.dialog.dismiss();
                JSONArray resultArray = object.getJSONArray("result_info");
                // Every entry writes to the same views, so with several entries the last one wins.
                // With an empty array the views keep their old text, but the layout is still shown
                // and the chart is still drawn.
                for (int i = 0; i < resultArray.length(); i++) {
                    resultObj = resultArray.getJSONObject(i);
                    summaryActivity.testSeriesName.setText(resultObj.getString("test_series_name"));
                    summaryActivity.totalQuestion.setText(resultObj.getString("total_question"));
                    summaryActivity.totalOpened.setText(resultObj.getString("total_opened"));
                    summaryActivity.totalAttempt.setText(resultObj.getString("total_attempt"));
                    summaryActivity.totalCorrect.setText(resultObj.getString("total_correct"));
                    summaryActivity.totalWrong.setText(resultObj.getString("total_wrong"));
                    summaryActivity.totalMarks.setText(resultObj.getString("total_marks"));
                }

                summaryActivity.summaryLayout.setVisibility(View.VISIBLE);
                summaryActivity.drawChart();
            } else {
                summaryActivity.loader.dialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            summaryActivity.loader.dialog.dismiss();
        }

    }

    public SummaryResponseListener(PaperSummaryList summaryActivity) {
        this.summaryActivity = summaryActivity;
    }
}
