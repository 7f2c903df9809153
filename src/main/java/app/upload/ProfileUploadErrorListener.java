/*
 * Handles a failed profile photo upload by closing the loader held in urlHelper and showing a
 * fixed retry message.
 */
package app.upload;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpload;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileUploadErrorListener implements Response.ErrorListener {

    public final ProfileUpload activity;

    public ProfileUploadErrorListener(ProfileUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.urlHelper.progress.dismiss(); //dismiss loader
        Toast.makeText(activity, "Upload failed. Please try again.", Toast.LENGTH_LONG).show();
    }
}
