/*
 * Handles the reply to a leave-status update. Whether or not the result is ok, it dismisses the
 * loader, shows a toast, starts the leave list screen and finishes the update screen. Only a reply
 * that is not valid JSON leaves the update screen open.
 */
package app.leave;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.TeacherApp.LeaveResponse.Student_Leave_Response;
import school.smartclass.TeacherApp.LeaveResponse.UpdateLeaveStatus;

import com.android.volley.Response;

public class UpdateStatusResponseListener implements Response.Listener {
    public final UpdateLeaveStatus activity;

    public UpdateStatusResponseListener(UpdateLeaveStatus activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            if (new JSONObject(response).getString("result").equalsIgnoreCase("ok")) {
                this.activity.loader.hud.dismiss();
                Toast.makeText(this.activity.getApplicationContext(), "Leave Status Updated..", Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Student_Leave_Response.class));
            } else {
                this.activity.loader.hud.dismiss();
                Toast.makeText(this.activity.getApplicationContext(), "Failed..", Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Student_Leave_Response.class));
            }
            // Runs after either branch, so the update screen is not left on the back stack beneath
            // the list it started.
            this.activity.finish();
        } catch (JSONException e) {
            this.activity.loader.hud.dismiss();
            e.printStackTrace();
        }
    }
}
