/*
 * Posts a reset request for one paper, carrying the student's id, class and section and the
 * school's database and session from the dashboard. On an "ok" result it empties the dashboard's
 * paper list, sets nextLimit back to "0" and calls loadPapers again. The progress HUD is shown
 * before the request and dismissed in both the success and the error listener. The reload then
 * shows the HUD again for the new load.
 */
package school.smartclass.StudentApp.OnlineExam;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import onlineexam.PaperItem;

import school1.babaschool.R;

// The paper list's "reset test" button: the server forgets the student's answers to the paper,
// and the list is loaded again (the paper can then be started afresh).
public class ResetExamClickListener implements View.OnClickListener {

    public final OnlineExamDashboard.PaperAdapter adapter;
    public final int position;

    public ResetExamClickListener(OnlineExamDashboard.PaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final OnlineExamDashboard dashboard = adapter.dashboard;
        final PaperItem paper = adapter.papers.get(position);
        dashboard.loader.showProgress();

        // The endpoint is the dashboard's apiPath followed directly by the reset_paper string
        // resource, with no separator added here.
        String url = dashboard.apiPath + dashboard.getString(R.string.reset_paper);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("reset_paper: ", response);
                dashboard.loader.hud.dismiss();
                try {
                    // Only a "result" equal to "ok", in any letter case, counts as success. A
                    // missing key or a body that is not JSON throws JSONException, which is only
                    // printed, so the user sees no toast.
                    if (new JSONObject(response).getString("result").equalsIgnoreCase("ok")) {
                        Toast.makeText(dashboard, "Paper Reset Successfully", Toast.LENGTH_SHORT).show();
                        // The old items are cleared before loadPapers runs, so the reloaded list
                        // does not keep the papers shown before the reset.
                        dashboard.papers.clear();
                        dashboard.nextLimit = "0";
                        dashboard.loader.showProgress();
                        dashboard.loadPapers();
                    } else {
                        Toast.makeText(dashboard, "Failed Try Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the HUD is only dismissed: no message is shown and the list
                // stays as it was.
                dashboard.loader.hud.dismiss();
            }
        }) {
            // Volley calls getParams when it builds the POST body, so the values are read from the
            // dashboard at send time and sent form-encoded.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("paper_code", paper.paperCode);
                params.put("student_id", dashboard.studentId);
                params.put("student_class", dashboard.studentClass);
                params.put("student_section", dashboard.studentSection);
                params.put("database_name", dashboard.dbName);
                params.put("session_value", dashboard.session);
                return params;
            }
        };
        // Sets a 150000 ms timeout with one retry and a backoff multiplier of 1.0. Volley grows
        // the timeout by timeout × multiplier, so the retry waits 150000 + 150000 = 300000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(dashboard.getApplicationContext()).add(request);
    }
}
