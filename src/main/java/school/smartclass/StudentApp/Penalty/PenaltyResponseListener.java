/*
 * Parses the penalty reply for Student_Penalty. When the result reads ok in any letter case, each
 * penalty entry becomes a PenaltyRecord, is appended to the activity's shared list, and the list
 * view is rebound. Every path dismisses the activity's loading hud, and the failure paths also
 * show a toast.
 */
package school.smartclass.StudentApp.Penalty;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import penaltydata.PenaltyRecord;

public class PenaltyResponseListener implements Response.Listener<String> {

    /**
     * The owning activity; this listener reads and changes its penalties list, penaltyList view
     * and loadingDialog.
     */
    public final Student_Penalty activity;

    public PenaltyResponseListener(Student_Penalty activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {

            JSONObject responseResult = new JSONObject(response);

            Log.e("onResponse: ", response);

            // A missing result key throws, which reaches the catch below rather than the
            // no-penalty toast.
            if (responseResult.getString("result").equalsIgnoreCase("ok")) {

                activity.loadingDialog.hud.dismiss();

                JSONArray penalty = responseResult.getJSONArray("penalty");

                // An empty array sets no adapter and shows no message. With two entries the
                // adapter is set twice, and the second adapter shows both rows because each wraps
                // the same growing list.
                for (int incr = 0; incr < penalty.length(); incr++) {

                    JSONObject student = penalty.getJSONObject(incr);

                    PenaltyRecord penaltyRecord = new PenaltyRecord();

                    penaltyRecord.studentName = student.getString("student_name");
                    penaltyRecord.date = student.getString("last_updated_date");
                    penaltyRecord.amount = student.getString("penalty");
                    // Any missing key throws and ends the loop; records already appended stay in
                    // the list.
                    penaltyRecord.reason = student.getString("penalty_reason");

                    activity.penalties.add(penaltyRecord);

                    Student_Penalty.PenaltyAdapter penaltyAdapter = activity.new PenaltyAdapter(activity.penalties, activity.getApplicationContext());

                    activity.penaltyList.setAdapter(penaltyAdapter);
                }
            } else {
                Toast.makeText(activity, "No Penalty Found...", Toast.LENGTH_SHORT).show();
                activity.loadingDialog.hud.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Unable to load penalty details...", Toast.LENGTH_SHORT).show();
            activity.loadingDialog.hud.dismiss();
        }
    }
}
