/*
 * Tests the teacher's profile photo flow: from the document hub a class and section are chosen,
 * plus a stream and group for 11TH. The students are then listed with show buttons only for photos
 * that exist, and a father's photo taken with the camera is uploaded and then viewable.
 * openProfiles performs the chooser steps and waits for the list adapter. The camera test walks
 * the permission request, the capture intent and its result before uploading.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;

import school1.babaschool.R;

public class ProfilePhotosTest extends Teacher2TestCase {

    /** The hub's Profile Photos card, the class, section (and for 11TH stream and group) picked, and the list. */
    private ProfileUpdate openProfiles(String className, String section, String stream, String group) {
        // The hub is launched directly because the session is already saved by the base class's
        // logInTeacher.
        DocumentDashBoard hub = launch(DocumentDashBoard.class);
        hub.findViewById(R.id.profile_update).performClick();
        ProfileUpdateDashBoard chooser = follow(ProfileUpdateDashBoard.class);
        pick(chooser.classView, className);
        pick(chooser.sectionView, section);
        // A null stream means no stream or group is picked, as for 5TH; for 11TH the stream and
        // group row must already be visible.
        if (stream != null) {
            assertEquals(View.VISIBLE, chooser.groupStreamLayout.getVisibility());
            pick(chooser.streamView, stream);
            pick(chooser.groupView, group);
        }
        tap(chooser, "Show Students");
        ProfileUpdate list = follow(ProfileUpdate.class);
        waitFor("the students", () -> list.studentList.getAdapter() != null);
        return list;
    }

    @Test
    public void anEleventhClassIsListedByTheStreamAndGroupPicked() {
        ProfileUpdate list = openProfiles("11TH", "A", "Science", "Group-B");
        assertEquals(1, list.studentList.getAdapter().getItemCount());
        View karan = row(list.studentList, 0);
        assertEquals("1101", text(karan, R.id.pstudent_id));
        assertEquals("Karan Singh", text(karan, R.id.pstudent_name));
        // No student photo is stored for this row, so its show button is hidden.
        assertEquals(View.GONE, karan.findViewById(R.id.student_photo_show).getVisibility());
    }

    @Test
    public void aFathersPhotoTakenWithTheCameraIsUploadedAndThenShown() throws Exception {
        ProfileUpdate list = openProfiles("5TH", "A", null, null);
        View ravi = row(list.studentList, 1);
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.student_photo_show).getVisibility());
        assertEquals(View.GONE, ravi.findViewById(R.id.father_photo_show).getVisibility());
        ravi.findViewById(R.id.father_photo_upload).performClick();
        ProfileUpload upload = follow(ProfileUpload.class);

        // A camera activity is registered for ACTION_IMAGE_CAPTURE before the camera option is
        // chosen, so the capture intent has somewhere to resolve.
        installCamera();
        upload.photoView.performClick();
        upload.imageDialog.findViewById(R.id.camera).performClick();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(asked, shadowOf(upload).getLastRequestedPermission().requestedPermissions);
        // The permission request shows up as the next started intent and must be consumed before
        // the capture intent can be read.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        shadowOf(app).grantPermissions(asked);
        upload.onRequestPermissionsResult(0, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo's target is a URI of the app's file provider, passed as EXTRA_OUTPUT.
        assertEquals("school1.babaschool.fileprovider",
                ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // The picture is 64 wide so the stored file's width can be matched below; the result
        // carries no data because the file named in EXTRA_OUTPUT holds the photo.
        takePhoto(capture, 64, 48);
        shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);

        upload.uploadButton.performClick();
        ProfileUpdate after = follow(ProfileUpdate.class);
        waitFor("the students", () -> after.studentList.getAdapter() != null);
        // The stored name joins the database name, the student id 502 and the photo kind, and
        // width 64 shows the taken picture reached the server.
        assertEquals(64, uploaded("baba_public_502_student_father_image_name.jpg").getWidth());
        row(after.studentList, 1).findViewById(R.id.father_photo_show).performClick();
        ShowImage show = follow(ShowImage.class);
        // ShowImage is given the full server URL of the uploaded file.
        assertEquals(API + "uploaded_images/baba_public_502_student_father_image_name.jpg",
                show.imageName);
    }
}
