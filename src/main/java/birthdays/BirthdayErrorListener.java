/*
 * The teacher's birthday list could not be fetched: hides the progress HUD.
 */
package birthdays;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.TeacherApp.birthday.BirthdayActivity;

public class BirthdayErrorListener implements Response.ErrorListener {
    public final BirthdayActivity activity;

    public BirthdayErrorListener(BirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.hud.dismiss();
    }
}
