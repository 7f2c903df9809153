/*
 * Handles a failed photo upload by only hiding TeacherPhotoUpload's loading HUD; no message is
 * shown and the screen stays open.
 */
package va;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.TeacherApp.Teacher_Photo.TeacherPhotoUpload;

public class UploadErrorListener implements Response.ErrorListener {

    public final TeacherPhotoUpload activity;

    public UploadErrorListener(TeacherPhotoUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.hud.dismiss(); //dismiss loader
    }
}
