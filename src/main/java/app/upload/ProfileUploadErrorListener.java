package app.upload;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpload;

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
    }
}
