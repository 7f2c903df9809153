/*
 * Volley error listener for a request made from SchoolSplash. Any failure, whatever its cause,
 * only shows a short toast and leaves the splash screen as it is.
 */
package app.school;

import android.widget.Toast;

import school.smartclass.SchoolDashboard.SchoolSplash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener
{
    public final SchoolSplash splash;

    public SplashErrorListener(SchoolSplash splash)
    {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The error itself is neither read nor logged.
        Toast.makeText(splash.getApplicationContext(), "Unable to load school info", Toast.LENGTH_SHORT).show();
    }
}
