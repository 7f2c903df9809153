/*
 * Handles the login reply. On status "1" it copies the first data record into SessionManager, sets
 * the logged-in flag and moves from the login screen to the dashboard. Any other status, or a
 * malformed reply, dismisses the overlay and shows a failure toast.
 */
package app.attendance;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;
import school.smartclass.AttendanceManagement.AttendanceLogin;

import com.android.volley.Response;

public class LoginResponseListener implements Response.Listener {

    public final AttendanceLogin login;

    public LoginResponseListener(AttendanceLogin login) {
        this.login = login;
    }

    @Override
    public void onResponse(Object o) {
        String body = (String) o;

        try {
            JSONObject response = new JSONObject(body);
            // Only a status string equal to "1" succeeds; an empty data array makes
            // getJSONObject(0) throw and lands in the catch block.
            if (response.getString("status").equalsIgnoreCase("1")) {
                JSONObject object = response.getJSONArray("data").getJSONObject(0);
                AttendanceLogin login = this.login;
                login.sessionPrefs = new SessionManager(login.getApplicationContext());
                // All fourteen getString calls run before saveSession, so a reply missing any key
                // throws JSONException and nothing is saved. login_user_mobile is stored as the
                // contact field.
                this.login.sessionPrefs.saveSession(object.getString("login_user_panel_info"),
                        object.getString("login_user_name"),
                        object.getString("login_user_email"),
                        object.getString("login_user_address"),
                        object.getString("login_user_mobile"),
                        object.getString("login_user_gender"),
                        object.getString("login_user_designation"),
                        object.getString("login_user_id"),
                        object.getString("login_user_image"),
                        object.getString("login_user_password"),
                        object.getString("database_version"),
                        object.getString("login_user_key"),
                        object.getString("database_name"),
                        object.getString("session_value")
                        );
                // Writes the flag under key "1" that SessionManager.isLoggedIn reads; saveSession
                // does not set that key.
                this.login.sessionPrefs.setLoggedIn(Boolean.TRUE);
                Intent intent = new Intent(this.login.getApplicationContext(), AttendanceDashBoard.class);
                this.login.loadingHelper.hud.dismiss();
                this.login.startActivity(intent);
                // Finishing the login screen keeps Back from returning to it from the dashboard.
                this.login.finish();
                return;
            }
            this.login.loadingHelper.hud.dismiss();
            Toast.makeText(this.login, "Failed Try Again....", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            this.login.loadingHelper.hud.dismiss();
            Toast.makeText(this.login, "Failed Try Again....", Toast.LENGTH_SHORT).show();
        }
    }
}
