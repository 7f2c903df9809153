/*
 * Handles the gallery choice in the document upload's image source dialog: it launches an image
 * picker and closes the dialog.
 */
package app.upload;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import school.smartclass.TeacherApp.DocumentUpload.DocUpload;

public class DocUploadGalleryClickListener implements View.OnClickListener {

    public final DocUpload activity;

    public DocUploadGalleryClickListener(DocUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Gallery", Toast.LENGTH_SHORT).show();
        //here i call a gallery to choose a photo
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        // The picked image comes back through the activity's result callback with request code 2,
        // which is how the activity tells this pick apart from a camera result.
        activity.startActivityForResult(galleryIntent, 2);
        activity.dialog.dismiss(); //dismiss dialog on click
    }
}
