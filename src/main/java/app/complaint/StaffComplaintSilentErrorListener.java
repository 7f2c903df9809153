/*
 * Volley error callback bound to a StaffComplaint screen. The failure object is ignored and the
 * shared progressHelper is hidden, so the screen is not left waiting.
 */
package app.complaint;

import school.smartclass.StudentApp.Complaint.StaffComplaint;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StaffComplaintSilentErrorListener implements Response.ErrorListener {
    public final StaffComplaint complaint;

    public StaffComplaintSilentErrorListener(StaffComplaint staffComplaint) {
        this.complaint = staffComplaint;
    }

    // Errors show nothing; the spinner goes away.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.complaint.progressHelper.hideProgress();
    }
}
