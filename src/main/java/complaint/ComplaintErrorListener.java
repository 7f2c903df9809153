/*
 * The complaint could not be sent: hides the progress HUD and leaves the dialog open.
 */
package complaint;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.TeacherApp.Complaint.ComplaintDashBoard;

public class ComplaintErrorListener implements Response.ErrorListener {
    public final ComplaintDashBoard dashboard;

    public ComplaintErrorListener(ComplaintDashBoard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dashboard.progressHelper.hud.dismiss();
    }
}
