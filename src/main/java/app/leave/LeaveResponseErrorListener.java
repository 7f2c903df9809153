/*
 * Handles a failed leave-list request by dismissing the loader and showing the no-data view. The
 * recycler view's visibility is left as it was.
 */
package app.leave;

import android.view.View;

import school.smartclass.TeacherApp.LeaveResponse.Student_Leave_Response;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LeaveResponseErrorListener implements Response.ErrorListener {
    public final Student_Leave_Response response;

    public LeaveResponseErrorListener(Student_Leave_Response response) {
        this.response = response;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.response.loader.hud.dismiss();
        this.response.noDataView.setVisibility(View.VISIBLE);
    }
}
