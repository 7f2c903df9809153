/*
 * Error callback for the logout request that ignores every failure; each constructor accepts the
 * calling screen but stores nothing.
 */
package app.studentlogin;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import school.smartclass.StudentApp.Student_Dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutErrorListener implements Response.ErrorListener {
    // the dashboard's log-out request ignores its answer too
    public LogoutErrorListener(Student_Dashboard dashboard) {
    }

    public LogoutErrorListener(StudentAppLoginAdd activity) {
    }

    /**
     * No retry and no message, so a failed logout goes unnoticed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
