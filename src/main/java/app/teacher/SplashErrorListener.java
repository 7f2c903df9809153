package app.teacher;

import school.smartclass.TeacherApp.TeacherSplash;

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
    }
}
