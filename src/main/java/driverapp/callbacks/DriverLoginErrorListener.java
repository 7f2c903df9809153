/*
 * Handles a failed login request: it hides the login screen's loading indicator and shows a short
 * "Login Failed" toast, and the login screen stays open so the driver can try again.
 */
package driverapp.callbacks;

import school.smartclass.DriverApp.DriverLogin;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverLoginErrorListener implements Response.ErrorListener {
    public final DriverLogin login;

    public DriverLoginErrorListener(DriverLogin login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        login.loadingHud.hud.dismiss();
        Toast.makeText(login, "Login Failed", Toast.LENGTH_SHORT).show();
    }

}
