package app.birthday;

import school.smartclass.StudentApp.birthday.BirthdayActivity;

import t1.Response;
import t1.VolleyError;

public class BirthdayResponseListener implements Response.ErrorListener
{
    public final BirthdayActivity activity;

    public BirthdayResponseListener(BirthdayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(VolleyError volleyError)
    {
        activity.progressHelper.progress.stopProgress();
    }
}
