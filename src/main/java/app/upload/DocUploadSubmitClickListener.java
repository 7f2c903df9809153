package app.upload;

import android.view.View;

import school.smartclass.TeacherApp.DocumentUpload.DocUpload;

/**
 * Opens the camera from the image source dialog.
 */
public class DocUploadSubmitClickListener implements View.OnClickListener {

    public final DocUpload activity;

    public DocUploadSubmitClickListener(DocUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.dialog.dismiss(); //dismiss dialog on click
    }
}
