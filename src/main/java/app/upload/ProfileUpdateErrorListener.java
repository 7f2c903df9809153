/*
 * Handles a failed student list request on the profile update screen by closing the loader,
 * logging the error and showing the user the error's own text.
 */
package app.upload;

import android.util.Log;
import android.widget.Toast;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpdate;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileUpdateErrorListener implements Response.ErrorListener {

    public final ProfileUpdate activity;

    public ProfileUpdateErrorListener(ProfileUpdate activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.progress.dismiss(); //dismiss loader
        Log.e("onResponseerror: ", error.toString());
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
