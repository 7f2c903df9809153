/*
 * Opens a full-screen preview of one gallery image when its thumbnail is tapped. It reads the
 * image URL at its bound position from the adapter's list and bumps the activity's clickCount. It
 * builds a preview dialog and stores the dialog and its image and close views in GalleryImages'
 * public fields. Glide loads the image into the preview, and the close button gets a
 * GalleryDismissClickListener.
 */
package school.smartclass.TeacherApp.Gallery;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.gallery.GalleryDismissClickListener;
import app.gallery.GalleryImageLoadListener;

import school1.babaschool.R;

public class FolderClickListener implements View.OnClickListener{
    public final GalleryImages.FolderAdapter folderAdapter;
    /**
     * Adapter position captured when the row was bound.
     */
    public final int position;

    public FolderClickListener(GalleryImages.FolderAdapter folderAdapter, int position) {
        this.folderAdapter = folderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GalleryImages gallerySingleActivity = folderAdapter.galleryImages;
        String imgg = folderAdapter.folders.get(position).galleryImage;
        gallerySingleActivity.clickCount=gallerySingleActivity.clickCount+1;
        gallerySingleActivity.previewDialog = new Dialog(gallerySingleActivity);
        // Back presses cannot dismiss the preview, so it closes only through the close button's
        // listener.
        gallerySingleActivity.previewDialog.setCancelable(false);
        gallerySingleActivity.previewDialog.setContentView(R.layout.student_app_gallery_image_dialog);
        gallerySingleActivity.previewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        gallerySingleActivity.previewImage = gallerySingleActivity.previewDialog.findViewById(R.id.current_images);
        gallerySingleActivity.closeButton = gallerySingleActivity.previewDialog.findViewById(R.id.cancel);
        // The application context is used for Glide, and the load listener receives the activity
        // so it can react to load results.
        Glide.with(gallerySingleActivity.getApplicationContext()).load(imgg).listener(new GalleryImageLoadListener(gallerySingleActivity)).into(gallerySingleActivity.previewImage);
        gallerySingleActivity.previewDialog.show();
        gallerySingleActivity.closeButton.setOnClickListener(new GalleryDismissClickListener(gallerySingleActivity));
    }
}
