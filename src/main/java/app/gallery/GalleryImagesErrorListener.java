package app.gallery;

import school.smartclass.TeacherApp.Gallery.GalleryImages;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GalleryImagesErrorListener implements Response.ErrorListener {
    public GalleryImagesErrorListener(GalleryImages galleryImages) { }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
