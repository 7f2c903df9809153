/*
 * Parses the result-analysis response for the ResultAnalysis screen. The HUD is dismissed first,
 * whatever the body holds. On a "result" of "ok", each entry of "result_info" becomes a ResultItem
 * of nine labelled lines added to the activity's analysisItems. A new ResultAdapter over that list
 * is then set on contentList, and the list is shown. Any other result gives a "No Result Found..."
 * toast.
 */
package school.smartclass.StudentApp.OnlineExam;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import onlineexam.ResultItem;

// The result analysis of a paper: for each question ("result_info"), the question and its four
// options, the right answer, the student's answer, the time spent on it and how to solve it.
public class ResultResponseListener implements Response.Listener<String> {

    public final ResultAnalysis activity;

    public ResultResponseListener(ResultAnalysis activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("onResponse: ", response);
        activity.loader.hud.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("result").equalsIgnoreCase("ok")) {
                JSONArray questions = object.getJSONArray("result_info");
                // Question numbers come from the array index: the entry at index 0 becomes "Q1."
                // and index 4 becomes "Q5.".
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    ResultItem item = new ResultItem();
                    // Each getString throws JSONException if its key is missing. That ends the
                    // loop with no adapter set, while items already added stay in analysisItems.
                    item.field1 = "<b>Q" + (i + 1) + ".</b> " + question.getString("question_english");
                    item.field2 = "(A) " + question.getString("option1_english");
                    item.field3 = "(B) " + question.getString("option2_english");
                    item.field4 = "(C) " + question.getString("option3_english");
                    item.field5 = "(D) " + question.getString("option4_english");
                    item.field6 = "<b>Right answer:</b> " + question.getString("question_answer");
                    item.field7 = "<b>Your answer:</b> " + question.getString("answer_given");
                    item.field8 = "<b>Time spent:</b> " + question.getString("time_spent");
                    item.field9 = "<b>Solution:</b> " + question.getString("solving_method");
                    activity.analysisItems.add(item);
                }
                // ResultAdapter is an inner class of ResultAnalysis, hence the activity.new form.
                // It is handed the same list the loop filled.
                activity.contentList.setAdapter(activity.new ResultAdapter(activity, activity.analysisItems));
                // The list is made visible only after its adapter holds the parsed items.
                activity.contentList.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, "No Result Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
