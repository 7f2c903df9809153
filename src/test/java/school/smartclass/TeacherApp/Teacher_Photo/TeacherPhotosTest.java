/*
 * Tests the school's teacher-photo management against the teacher_photos data of the stub server.
 * The list screen loads the teachers after it starts and shows a photo button only for teachers
 * whose record keeps a photo; that button opens TeacherPhotoShow with the file's URL. The upload
 * test takes a picture through a camera intent, returns it as an activity result and uploads it.
 * It then checks the stored file and that the refreshed list now shows that teacher's button. An
 * emptied teacher array gives a toast and no adapter.
 */
package school.smartclass.TeacherApp.Teacher_Photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;

import school.smartclass.TeacherApp.DocumentUpload.Teacher2TestCase;
import school1.babaschool.R;

public class TeacherPhotosTest extends Teacher2TestCase {

    /**
     * Waits for the adapter because the teachers arrive after launch.
     */
    private UpdateTeacherPhoto openTeachers() {
        UpdateTeacherPhoto teachers = launch(UpdateTeacherPhoto.class);
        waitFor("the teachers", () -> teachers.recyclerView.getAdapter() != null);
        return teachers;
    }

    @Test
    public void theTeachersAreListedWithAShowButtonWhereAPhotoIsKept() {
        UpdateTeacherPhoto teachers = openTeachers();
        assertEquals(2, teachers.recyclerView.getAdapter().getItemCount());
        View sunita = row(teachers.recyclerView, 0);
        assertEquals("Sunita Sharma", text(sunita, R.id.emp_name));
        assertEquals("sunita@baba.school", text(sunita, R.id.emp_email));
        assertEquals("9000000001", text(sunita, R.id.emp_contact));
        assertEquals("PGT Maths", text(sunita, R.id.emp_designation));
        assertEquals("Female", text(sunita, R.id.emp_gender));
        assertEquals(View.VISIBLE, sunita.findViewById(R.id.teach_photo_show).getVisibility());
        // Row 1 has no photo yet, which is why the upload test below uses it.
        assertEquals(View.GONE, row(teachers.recyclerView, 1).findViewById(R.id.teach_photo_show).getVisibility());

        sunita.findViewById(R.id.teach_photo_show).performClick();
        TeacherPhotoShow show = follow(TeacherPhotoShow.class);
        assertEquals(API + "gallery_files/t1.png", show.imageUrl);
        waitFor("the photo", () -> show.photoView.getDrawable() != null);
    }

    @Test
    public void aTeachersPhotoTakenWithTheCameraIsUploadedAndTheListThenShowsIt() throws Exception {
        UpdateTeacherPhoto teachers = openTeachers();
        row(teachers.recyclerView, 1).findViewById(R.id.teach_photo_upload).performClick();
        TeacherPhotoUpload upload = follow(TeacherPhotoUpload.class);
        // The camera and both permissions are set up before the photo is tapped, so the dialog's
        // camera choice can start the capture.
        installCamera();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.photoView.performClick();
        upload.dialog.findViewById(R.id.camera).performClick();
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // takePhoto gets the capture intent with a 30 by 40 size, and the uploaded file's height
        // of 40 below matches it.
        takePhoto(capture, 30, 40);
        // Delivering RESULT_OK for the capture intent is what hands the picture back to the upload
        // screen.
        shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);

        upload.uploadButton.performClick();
        UpdateTeacherPhoto after = follow(UpdateTeacherPhoto.class);
        assertTrue(upload.isFinishing());
        waitFor("the teachers", () -> after.recyclerView.getAdapter() != null);
        // The stored name joins the school database, the teacher id T2 and emp_photo_name.
        assertEquals(40, uploaded("baba_public_T2_emp_photo_name.jpg").getHeight());
        assertEquals(View.VISIBLE, row(after.recyclerView, 1).findViewById(R.id.teach_photo_show).getVisibility());
    }

    @Test
    public void aSchoolWithNoTeachersSaysSo() {
        // asList returns a view backed by the JsonArray, so clearing it empties the server's
        // teacher list for baba_public.
        server.data.getAsJsonObject("teacher_photos").getAsJsonArray("baba_public").asList().clear();
        UpdateTeacherPhoto teachers = launch(UpdateTeacherPhoto.class);
        waitForToast("Teacher Not Available..");
        assertNull(teachers.recyclerView.getAdapter());
    }
}
