/*
 * Starts the user list download when the dialog's button is tapped. It shows the progress overlay,
 * posts the dashboard's login fields to the download endpoint, and hands the reply to
 * UserListResponseListener or the failure to DashboardErrorListener; both of these dismiss that
 * overlay.
 */
package app.attendance;

import android.util.Log;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;

import school1.babaschool.R;

import net.rentarex.VolleySingleton;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AttendanceDownloadListener implements SweetAlertDialog.OnSweetClickListener {

    public final AttendanceDashBoard dashboard;

    public AttendanceDownloadListener(AttendanceDashBoard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(SweetAlertDialog alertDialog) {
        AttendanceDashBoard dashboard = this.dashboard;
        dashboard.mProgressHUD.show();

        String apiPath = dashboard.apiPath;
        apiPath += dashboard.getString(R.string.attendance_data_download);
        Log.e("GoAttendanceLogin: ", apiPath);

        // Volley cannot encode a null form value, so a missing password is replaced before
        // DashboardRequest.getParams reads it.
        if (dashboard.password == null) {
            dashboard.password = "text";
        }

        // method 1 = POST
        DashboardRequest stringRequest = new DashboardRequest(dashboard, Request.Method.POST, apiPath,
                new UserListResponseListener(dashboard),
                new DashboardErrorListener(dashboard));

        // Sets a 150000 ms timeout with one retry; the backoff multiplier 1.0 doubles the timeout,
        // so the retry waits up to 300000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(dashboard.getApplicationContext()).add(stringRequest);
        alertDialog.cancel();
    }
}
