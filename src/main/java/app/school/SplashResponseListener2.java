package app.school;

import school.smartclass.SchoolDashboard.SchoolSplash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashResponseListener2 implements Response.ErrorListener
{
    public SplashResponseListener2(SchoolSplash splash)
    {
    }

    @Override
    public void onResponse(VolleyError error)
    {
        // Errors of the school information request are ignored.
    }
}
