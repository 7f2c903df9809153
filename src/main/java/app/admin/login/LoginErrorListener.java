/*
 * When the Volley login request fails, closes the login screen's loading dialog and shows a short
 * "Login Failed" toast.
 */
package app.admin.login;

import school.smartclass.AdminLogin.AdminLogin;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {

    public final AdminLogin login;

    public LoginErrorListener(AdminLogin login) {
        this.login = login;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing first keeps the progress dialog from staying on screen after the failure.
        login.loadingDialog.dialog.dismiss();
        Toast.makeText(login, "Login Failed", Toast.LENGTH_SHORT).show();
    }

}
