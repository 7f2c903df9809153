/*
 * Reads the reply to a complaint: "ok" as result hides the progress HUD, closes the complaint
 * dialog and says so; any other result keeps the dialog open and says it failed.
 */
package complaint;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.TeacherApp.Complaint.ComplaintDashBoard;

public class ComplaintSuccessListener implements Response.Listener<String> {
    public final ComplaintDashBoard dashboard;

    public ComplaintSuccessListener(ComplaintDashBoard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResponse(String response) {
        Log.e("onResponse: ", response);
        try {
            if (new JSONObject(response).getString("result").equalsIgnoreCase("ok")) {
                dashboard.progressHelper.hud.dismiss();
                dashboard.loadingDialog.dismiss();
                Toast.makeText(dashboard.getApplicationContext(), "Complaint Submitted..", Toast.LENGTH_SHORT).show();
            } else {
                dashboard.progressHelper.hud.dismiss();
                Toast.makeText(dashboard.getApplicationContext(), "Failed..", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dashboard.progressHelper.hud.dismiss();
        }
    }
}
