package app.upload;

import android.view.View;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpload;

/**
 * Opens the camera from the image source dialog.
 */
public class ProfileUploadCancelClickListener implements View.OnClickListener {

    public final ProfileUpload activity;

    public ProfileUploadCancelClickListener(ProfileUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.imageDialog.dismiss(); //dismiss dialog on click
    }
}
