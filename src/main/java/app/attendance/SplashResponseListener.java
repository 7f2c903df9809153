/*
 * Handles the splash screen's session check reply. On status "1" it refreshes the stored session
 * from the first data record and sets the "1" flag by comparing the splash screen's
 * database_version with the server's, then opens the dashboard. Any other status, or a malformed
 * reply, sends the user to the login screen with a toast. Every path dismisses the overlay and
 * finishes the splash.
 */
package app.attendance;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;
import school.smartclass.AttendanceManagement.AttendanceLogin;
import school.smartclass.AttendanceManagement.AttendanceSplash;

import com.android.volley.Response;

public class SplashResponseListener implements Response.Listener {
    public final AttendanceSplash splash;

    public SplashResponseListener(AttendanceSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Object o) {
        String body = (String) o;

        try {
            Intent intent;
            JSONObject response = new JSONObject(body);
            if (response.getString("status").equalsIgnoreCase("1")) {

                // An empty data array makes getJSONObject(0) throw, which falls into the catch
                // block and goes to the login screen.
                JSONObject object = response.getJSONArray("data").getJSONObject(0);
                AttendanceSplash splash = this.splash;
                splash.sessionManager = new SessionManager(splash.getApplicationContext());
                // Every argument is read before the call, so a reply missing any key saves nothing
                // and ends in the catch block.
                this.splash.sessionManager.saveSession(
                        object.getString("login_user_panel_info"),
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

                // The flag becomes false only when the versions match, ignoring case, and
                // isLoggedIn is already false. For example, "3" against "3" with the flag false
                // stays false, while "3" against "4" sets it true, as does a match with the flag
                // already true. saveSession does not touch key "1", so the check sees the value
                // from before this reply.
                if (this.splash.database_version.equalsIgnoreCase(object.getString("database_version")) && !this.splash.sessionManager.isLoggedIn()) {
                    Log.e("database_version1: ", this.splash.database_version);
                    this.splash.sessionManager.setLoggedIn(Boolean.FALSE);
                } else {
                    this.splash.sessionManager.setLoggedIn(Boolean.TRUE);
                }

                this.splash.progressHud.hud.dismiss();
                intent = new Intent(this.splash.getApplicationContext(), AttendanceDashBoard.class);
            } else {
                this.splash.progressHud.hud.dismiss();
                Toast.makeText(this.splash, "Please Login Again....", Toast.LENGTH_SHORT).show();
                intent = new Intent(this.splash.getApplicationContext(), AttendanceLogin.class);
            }
            // Both the success branch and the status-failure branch reach here with their chosen
            // intent; finishing the splash keeps it out of the back stack.
            this.splash.startActivity(intent);
            this.splash.finish();
        } catch (JSONException e) {
            this.splash.progressHud.hud.dismiss();
            Toast.makeText(this.splash, "Please Login Again....", Toast.LENGTH_SHORT).show();
            this.splash.startActivity(new Intent(this.splash.getApplicationContext(), AttendanceLogin.class));
            this.splash.finish();
        }
    }
}
