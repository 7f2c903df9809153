package app.attendance;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DashboardErrorListener implements Response.ErrorListener {
    public final AttendanceDashBoard dashboard;

    public DashboardErrorListener(AttendanceDashBoard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dashboard.loadingHelper.hud.a();
    }
}
