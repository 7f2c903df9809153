package va;

import android.view.View;

import school.smartclass.TeacherApp.Teacher_Photo.TeacherPhotoUpload;

/**
 * Opens the camera from the image source dialog.
 */
public class CameraClickListener implements View.OnClickListener {

    public final TeacherPhotoUpload activity;

    public CameraClickListener(TeacherPhotoUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.dialog.dismiss(); //dismiss dialog on click
    }
}
