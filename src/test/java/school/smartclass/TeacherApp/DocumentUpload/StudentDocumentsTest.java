/*
 * Tests the teacher's student document pages: from the hub a class and section are chosen under
 * the saved session, and the students are listed with a show button for each uploaded document. A
 * document picked from the gallery is uploaded and then shown, and an empty section or a refused
 * upload is reported by a toast. openDocuments stops at the list screen without waiting, so the
 * empty case can check its toast; listDocuments adds the wait for the adapter.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.awt.image.BufferedImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import school1.babaschool.R;

public class StudentDocumentsTest extends Teacher2TestCase {

    /** The hub's Documents card, a class and section picked, and the students listed. */
    private Student_Document_Upload openDocuments(String className, String section) {
        DocumentDashBoard hub = launch(DocumentDashBoard.class);
        hub.findViewById(R.id.document_update).performClick();
        Student_Document_Dashboard chooser = follow(Student_Document_Dashboard.class);
        // The session shown comes from the saved preferences, not from a pick.
        assertEquals("2026-2027", chooser.sessionView.getText().toString());
        pick(chooser.classView, className);
        pick(chooser.sectionView, section);
        tap(chooser, "Show Students");
        return follow(Student_Document_Upload.class);
    }

    private Student_Document_Upload listDocuments(String className, String section) {
        Student_Document_Upload list = openDocuments(className, section);
        waitFor("the students", () -> list.documentList.getAdapter() != null);
        return list;
    }

    @Test
    public void theDocumentsOfAClassAndSectionAreListedWithAShowButtonForEachUploadedOne() {
        Student_Document_Upload list = listDocuments("5TH", "A");
        assertEquals(2, list.documentList.getAdapter().getItemCount());
        View asha = row(list.documentList, 0);
        assertEquals("501", text(asha, R.id.doc_student_id));
        assertEquals("Asha Verma", text(asha, R.id.doc_student_name));
        // The first student has a stored tc but no marksheet, so only the tc show button is
        // visible.
        assertEquals(View.VISIBLE, asha.findViewById(R.id.tc_show).getVisibility());
        assertEquals(View.GONE, asha.findViewById(R.id.marksheet_show).getVisibility());
        assertEquals("Ravi Kumar", text(row(list.documentList, 1), R.id.doc_student_name));
    }

    @Test
    public void aDocumentPickedFromTheGalleryIsUploadedAndThenShown() throws Exception {
        Student_Document_Upload list = listDocuments("5TH", "A");
        row(list.documentList, 1).findViewById(R.id.marksheet_upload).performClick();
        DocUpload upload = follow(DocUpload.class);
        upload.photoView.performClick();
        upload.dialog.findViewById(R.id.gallery).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a real 40 by 30 PNG file, so the screen decodes an actual bitmap
        // from the URI.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("marksheet.png", 40, 30))));
        // A decoded bitmap is what the upload needs; without one, the upload button only shows a
        // toast, as the last test shows.
        assertNotNull(upload.bitmap);

        upload.uploadButton.performClick();
        Student_Document_Upload after = follow(Student_Document_Upload.class);
        waitFor("the students", () -> after.documentList.getAdapter() != null);
        // The name joins the database name, the student id 502 and the document kind, and width 40
        // shows the same picture reached the server.
        BufferedImage stored = uploaded("baba_public_502_student_last_marksheet_image_name.jpg");
        assertEquals(40, stored.getWidth());
        View ravi = row(after.documentList, 1);
        // After the list reloads, the marksheet show button appears for the second student because
        // the server now has the file.
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.marksheet_show).getVisibility());
        ravi.findViewById(R.id.marksheet_show).performClick();
        ShowImage show = follow(ShowImage.class);
        assertEquals(API + "uploaded_images/baba_public_502_student_last_marksheet_image_name.jpg",
                show.imageName);
        // The image is loaded from the server after the screen opens, so it is waited for.
        waitFor("the picture", () -> show.imageView.getDrawable() != null);
    }

    @Test
    public void aSectionWithoutStudentsSaysSo() {
        // Removing element 2 of the stored documents is what leaves 5TH B with no student for this
        // case.
        server.data.getAsJsonObject("student_documents").getAsJsonArray("baba_public").remove(2);
        Student_Document_Upload list = openDocuments("5TH", "B");
        waitForToast("No Student Available");
        // With no students the adapter is never set, so it stays null.
        assertNull(list.documentList.getAdapter());
    }

    @Test
    public void theUploadScreenSaysWhatWentWrongAndGoesBackToTheSameClass() throws Exception {
        Student_Document_Upload list = listDocuments("5TH", "A");
        row(list.documentList, 0).findViewById(R.id.adharupload).performClick();
        DocUpload upload = follow(DocUpload.class);
        // Uploading before any picture is chosen gives a toast and does nothing else.
        upload.uploadButton.performClick();
        assertEquals("No Image Found For Uploading...", ShadowToast.getTextOfLatestToast());

        upload.photoView.performClick();
        upload.dialog.findViewById(R.id.gallery).performClick();
        Intent pick = nextStarted();
        // A cancelled pick shows a toast and keeps the screen open; the same pick intent is reused
        // for the next result.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Request cancelled or something went wrong.", ShadowToast.getTextOfLatestToast());

        // the student has left the school meanwhile: the server refuses the upload
        server.data.getAsJsonObject("student_documents").getAsJsonArray("baba_public").remove(0);
        // This time the pick succeeds, so the upload below is actually sent.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("adhar.png", 20, 20))));
        upload.uploadButton.performClick();
        waitForToast("Failed Try Again....");
        // On the server's refusal no screen is started and nothing is stored, so the teacher stays
        // on the upload screen to retry.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(server.data.has("uploaded_images"));

        // Back returns to the list for the same class and section, which the upload screen carries
        // back.
        upload.onBackPressed();
        Student_Document_Upload back = follow(Student_Document_Upload.class);
        assertEquals("5TH", back.className);
        assertEquals("A", back.section);
    }
}
