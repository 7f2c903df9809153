package app.school;

import school.smartclass.SchoolDashboard.SchoolSplash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener
{
    public SplashErrorListener(SchoolSplash splash)
    {
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Errors of the school information request are ignored.
    }
}
