/*
 * When a status-update request fails, only the loader is dismissed; the update screen stays open
 * and no message is shown.
 */
package app.leave;

import school.smartclass.TeacherApp.LeaveResponse.UpdateLeaveStatus;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateStatusErrorListener implements Response.ErrorListener {
    public final UpdateLeaveStatus activity;

    public UpdateStatusErrorListener(UpdateLeaveStatus activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.loader.hud.dismiss();
    }
}
