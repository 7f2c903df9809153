/*
 * Handles the server reply to saving or submitting a paper. The reply is parsed as JSON. Whatever
 * happens, the progress bar is hidden and the three exam layouts are shown again. On a
 * case-insensitive "ok" result, submitAction "No" shows a saved toast, and any other action shows
 * a submitted toast and opens PaperSummaryList for the same paper code. A non-ok result gives no
 * message. Unparsable JSON or a missing "result" key shows a retry toast.
 */
package onlineexam;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.OnlineExam.OnlineExamQuestionActivity;
import school.smartclass.StudentApp.OnlineExam.PaperSummaryList;

import com.android.volley.Response;

public class SubmitResponseListener implements Response.Listener {
    public final OnlineExamQuestionActivity activity;
    public final String submitAction;


    @Override
    public void onResponse(Object response) {

        Log.e("onResponse: ", (String) response);
        try {
            // The cast assumes a String reply. getString throws JSONException when "result" is
            // absent, which sends control to the catch.
            JSONObject object = new JSONObject((String) response);
            if (object.getString("result").equalsIgnoreCase("ok")) {

                activity.progressBar.setVisibility(View.GONE);
                activity.wholeLayout1.setVisibility(View.VISIBLE);
                activity.wholeScroll.setVisibility(View.VISIBLE);
                activity.wholeLayout3.setVisibility(View.VISIBLE);

                // Only "No" in any case counts as a save. Every other value, for example "Yes" or
                // an empty string, takes the final-submit path.
                if (submitAction.equalsIgnoreCase("No")) {
                    Toast.makeText(activity, "Successfully Saved...", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "SuccessFully Submitted", Toast.LENGTH_SHORT).show();
                    // The question activity is not finished here, so it stays on the back stack
                    // under the summary screen.
                    Intent intent = new Intent(activity.getApplicationContext(), PaperSummaryList.class);
                    intent.putExtra("paper_code", activity.paperCode);
                    activity.startActivity(intent);

                }
            } else {
                // Failure reported by the server restores the screen silently, so the user sees no
                // sign that the save failed.
                activity.progressBar.setVisibility(View.GONE);
                activity.wholeLayout1.setVisibility(View.VISIBLE);
                activity.wholeScroll.setVisibility(View.VISIBLE);
                activity.wholeLayout3.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            activity.wholeLayout1.setVisibility(View.VISIBLE);
            activity.wholeScroll.setVisibility(View.VISIBLE);
            activity.wholeLayout3.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();

        }
    }

    public SubmitResponseListener(OnlineExamQuestionActivity activity, String submitAction) {
        this.activity = activity;
        this.submitAction = submitAction;
    }
}
