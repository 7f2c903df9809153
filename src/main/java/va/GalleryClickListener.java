package va;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import school.smartclass.TeacherApp.Teacher_Photo.TeacherPhotoUpload;

/**
 * Opens the gallery from the image source dialog to choose a photo.
 */
public class GalleryClickListener implements View.OnClickListener {

    public final TeacherPhotoUpload activity;

    public GalleryClickListener(TeacherPhotoUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Gallery", Toast.LENGTH_SHORT).show();
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        activity.startActivityForResult(galleryIntent, 2);
        activity.dialog.dismiss(); //dismiss dialog on click
    }
}
