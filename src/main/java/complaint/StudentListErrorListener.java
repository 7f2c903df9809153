/*
 * The student list could not be fetched: hides the progress HUD and shows the class and section
 * card again, as the response listener does when the reply can't be read.
 */
package complaint;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.TeacherApp.Complaint.ComplaintDashBoard;

public class StudentListErrorListener implements Response.ErrorListener {
    public final ComplaintDashBoard dashboard;

    public StudentListErrorListener(ComplaintDashBoard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dashboard.progressHelper.hud.dismiss();
        dashboard.credentialCard.setVisibility(View.VISIBLE);
    }
}
