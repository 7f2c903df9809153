/*
 * Volley error callback for the birthday request: on any error it only hides the activity's
 * progress indicator, and the failure itself is not shown.
 */
package app.birthday;

import school.smartclass.StudentApp.birthday.BirthdayActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BirthdayResponseListener implements Response.ErrorListener
{
    public final BirthdayActivity activity;

    public BirthdayResponseListener(BirthdayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        activity.progressHelper.hideProgress();
    }
}
