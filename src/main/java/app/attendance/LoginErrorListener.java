/*
 * When the login request fails, dismisses the login screen's progress overlay and shows a short
 * failure toast, leaving the user on the login screen to try again.
 */
package app.attendance;

import school.smartclass.AttendanceManagement.AttendanceLogin;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    public final AttendanceLogin login;

    public LoginErrorListener(AttendanceLogin attendanceLogin) {
        this.login = attendanceLogin;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        login.loadingHelper.hud.dismiss();
        Toast.makeText(login, "Failed Try Again....", Toast.LENGTH_SHORT).show();
    }
}
