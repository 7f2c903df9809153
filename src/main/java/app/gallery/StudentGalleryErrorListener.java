package app.gallery;

import school.smartclass.TeacherApp.Gallery.StudentGallery;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StudentGalleryErrorListener implements Response.ErrorListener {
    public StudentGalleryErrorListener(StudentGallery studentGallery) { }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
