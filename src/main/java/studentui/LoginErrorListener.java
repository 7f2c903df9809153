/*
 * Handles any Volley error from the splash screen's login request. It shows a long toast and opens
 * the login screen, then finishes the splash so that back does not return to it.
 */
package studentui;

import android.content.Intent;
import android.widget.Toast;

import school.smartclass.StudentApp.StudentSplash;
import school.smartclass.StudentApp.Student_Login;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class LoginErrorListener implements Response.ErrorListener {

    public final StudentSplash splash;

    public LoginErrorListener(StudentSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(splash, "Login failed. Check your connection and try again.", Toast.LENGTH_LONG).show();
        splash.startActivity(new Intent(splash.getApplicationContext(), Student_Login.class));
        splash.finish();
    }
}
