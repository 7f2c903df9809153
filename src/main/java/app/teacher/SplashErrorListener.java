/*
 * Handles a failed splash login request. It dismisses the progress dialog held by the splash's
 * urlHelper, shows a retry toast and opens the login screen. It then finishes the splash so that
 * Back does not return to it.
 */
package app.teacher;

import android.content.Intent;
import android.widget.Toast;

import school.smartclass.TeacherApp.TeacherSplash;
import school.smartclass.TeacherApp.Teacher_Login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener
{
    public final TeacherSplash splash;

    public SplashErrorListener(TeacherSplash act)
    {
        this.splash = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        splash.urlHelper.progress.dismiss();
        Toast.makeText(splash, "Failed Try Again....", Toast.LENGTH_SHORT).show();
        splash.startActivity(new Intent(splash.getApplicationContext(), Teacher_Login.class));
        splash.finish();
    }
}
