/*
 * Click handler that closes an image preview dialog. Either gallery screen type can build it. Each
 * constructor captures that screen's previewDialog at construction time, so the dialog must
 * already exist then.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import school.smartclass.TeacherApp.Gallery.GalleryImages;

public class GalleryDismissClickListener implements View.OnClickListener {
    public final GalleryImages images;
    public final Dialog previewDialog;

    public GalleryDismissClickListener(GalleryImages galleryImages) {
        this.images = galleryImages;
        this.previewDialog = galleryImages.previewDialog;
    }

    public GalleryDismissClickListener(school.smartclass.StudentApp.Gallery.GalleryImages galleryImages) {
        // Only the TeacherApp constructor keeps the screen; this one leaves images null.
        this.images = null;
        this.previewDialog = galleryImages.previewDialog;
    }

    @Override
    public void onClick(View view) {
        this.previewDialog.dismiss();
    }
}
