package app.gallery;

import school.smartclass.TeacherApp.Gallery.GalleryImages;

import t1.Response;
import t1.VolleyError;

public class GalleryImagesErrorListener implements Response.ErrorListener {
    public GalleryImagesErrorListener(GalleryImages galleryImages) { }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
