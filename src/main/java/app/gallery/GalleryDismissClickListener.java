package app.gallery;

import android.view.View;

import school.smartclass.TeacherApp.Gallery.GalleryImages;

public class GalleryDismissClickListener implements View.OnClickListener {
    public final GalleryImages images;

    public GalleryDismissClickListener(GalleryImages galleryImages) {
        this.images = galleryImages;
    }

    @Override
    public void onClick(View view) {
        this.images.previewDialog.dismiss();
    }
}
