/*
 * Handles a failed leave-list request by closing the list screen's progress dialog. No message is
 * shown, and the list is left as it was.
 */
package dorbetix;

import school.smartclass.StudentApp.Leave.Leave_Application_List;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LeaveListErrorListener implements Response.ErrorListener {
    public final Leave_Application_List activity;

    public LeaveListErrorListener(Leave_Application_List activity_Leave_Application_List) {
        activity = activity_Leave_Application_List;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLoader.dialog.dismiss();
    }
}
