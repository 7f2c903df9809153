/*
 * Handles the gallery choice in the profile photo source dialog: it launches an image picker for
 * the activity and closes the dialog.
 */
package app.upload;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpload;

public class ProfileUploadGalleryClickListener implements View.OnClickListener {

    public final ProfileUpload activity;

    public ProfileUploadGalleryClickListener(ProfileUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Gallery", Toast.LENGTH_SHORT).show();
        //here i call a gallery to choose a photo
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        // The chosen image comes back through the activity's result callback with request code 2,
        // so that code must match what the activity checks.
        activity.startActivityForResult(galleryIntent, 2);
        activity.imageDialog.dismiss(); //dismiss dialog on click
    }
}
