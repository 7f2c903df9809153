package app.gallery;

import school.smartclass.TeacherApp.Gallery.StudentGallery;

import t1.Response;
import t1.VolleyError;

public class StudentGalleryErrorListener implements Response.ErrorListener {
    public StudentGalleryErrorListener(StudentGallery studentGallery) { }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
