/*
 * Acts on the user's choice in an image-source dialog: take a camera photo into a fixed temp file,
 * pick from the gallery, or cancel. Results come back to the upload activity's onActivityResult
 * with request code 1 for the camera and 2 for the gallery.
 */
package app.homework2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import school.smartclass.StudentApp.HomeWork.HomeworkAnswerFileUpload;

import school1.babaschool.R;

public class ImagePickerDialogListener implements DialogInterface.OnClickListener {

    public final HomeworkAnswerFileUpload uploadActivity;
    public final CharSequence[] options;

    public ImagePickerDialogListener(HomeworkAnswerFileUpload uploadActivity, CharSequence[] options) {
        this.uploadActivity = uploadActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choices are matched by label text, so the options array must contain these exact
        // strings; a label that matches none of them does nothing.
        if (options[which].equals("Take Photo")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The grant flags let the camera app read and write the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Every capture reuses the same file, so a new photo replaces the previous one.
            File image = new File(uploadActivity.externalDir + "/Acme Learning/temp1234.jpg");
            // The authority is the package_name resource plus ".fileprovider" and must match a
            // FileProvider declared for the app, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(uploadActivity,
                    uploadActivity.getString(R.string.package_name) + ".fileprovider", image);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            uploadActivity.startActivityForResult(intent, 1);
        } else if (options[which].equals("Choose from Gallery")) {
            Intent pictureActionIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            uploadActivity.startActivityForResult(pictureActionIntent, 2);

        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
