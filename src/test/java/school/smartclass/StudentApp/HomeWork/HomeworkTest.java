/*
 * Drives the homework screens against the stub server: the subject list, the paged homework list
 * with file download and opening, the answer screen with its saved text and teacher reply, and
 * answer file upload from camera or gallery. Tests reach a subject through openSubject, or launch
 * the answer and upload screens directly with a homework id extra. Uploads are checked on the
 * server side: uploaded reads the answer record's file slot, resolves it to the stored file and
 * decodes it, so picture sizes are compared on what was stored. Native graphics mode lets
 * BitmapFactory decode that PNG into a bitmap with real dimensions.
 */
package school.smartclass.StudentApp.HomeWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import school.smartclass.StudentApp.Profile.GalleryPictures;
import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.ImageViwer;
import school.smartclass.StudentApp.download_manager.PdfViewer;
import school1.babaschool.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkTest extends LoggedInStudent {

    /**
     * Picks a subject by its position in the expected order of the seeded subjects; the name check
     * on that row fails first if the order changes, before the click opens that subject's homework
     * list.
     */
    private HomeworkActivity openSubject(String subject) {
        openPanel("HomeWork");
        HomeworkSubjectList subjects = follow(HomeworkSubjectList.class);
        RecyclerView list = subjects.findViewById(R.id.subject_list_recycler);
        int at = Arrays.asList("English", "Mathematics", "Science").indexOf(subject);
        assertEquals(subject, text(row(list, at), R.id.subject_name));
        row(list, at).findViewById(R.id.subject_item).performClick();
        return follow(HomeworkActivity.class);
    }

    @Test
    public void aSubjectsHomeworkIsListedPageByPageAndItsFileDownloadsAndOpens() {
        HomeworkActivity homework = openSubject("Mathematics");
        RecyclerView list = homework.findViewById(R.id.homework_recycler);
        // The first page holds two entries; load more adds the third and then hides, and the third
        // entry has no file, so its download button stays hidden.
        waitFor("the first page", () -> rows(list) == 2);
        assertEquals("Solve exercise 4.2: quadratic equations", text(row(list, 0), R.id.homework));
        assertEquals("12-01-2027", text(row(list, 0), R.id.upload_date));
        homework.findViewById(R.id.load_more).performClick();
        waitFor("the second page", () -> rows(list) == 3);
        assertEquals(1, downloadReceivers());
        assertEquals(View.GONE, homework.findViewById(R.id.load_more).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.homework_file_download).getVisibility());

        View download = row(list, 0).findViewById(R.id.homework_file_download);
        assertEquals("Download", text(row(list, 0), R.id.homework_file_download));
        // The first tap on a file not yet on the device starts Download_Manager; once the file has
        // content, the same tap opens it in the viewer for its type, the PDF viewer here and the
        // image viewer for the PNG on the next row.
        download.performClick();
        follow(Download_Manager.class);
        waitFor("the file", () -> downloaded("quadratic_equations.pdf").length() > 0);
        download.performClick();
        PdfViewer viewer = follow(PdfViewer.class);
        assertEquals("quadratic_equations.pdf\n1 page\nquadratic equations", text(viewer, R.id.pdfView));

        row(list, 1).findViewById(R.id.homework_file_download).performClick();
        follow(Download_Manager.class);
        waitFor("the picture", () -> downloaded("linear_graph.png").length() > 0);
        row(list, 1).findViewById(R.id.homework_file_download).performClick();
        follow(ImageViwer.class);
    }

    @Test
    public void aSubjectWithoutHomeworkSaysSoAndGoesBackToTheSubjects() {
        openSubject("Science");
        waitForToast("No Homework Found...");
        follow(HomeworkSubjectList.class);
    }

    @Test
    public void anAnswerIsSavedAndShownWithTheTeachersReplyNextTime() {
        HomeworkActivity homework = openSubject("English");
        RecyclerView list = homework.findViewById(R.id.homework_recycler);
        waitFor("the homework", () -> rows(list) == 1);
        // The English subject has one homework whose answer record already has a teacher reply and
        // no file in the first slot.
        row(list, 0).findViewById(R.id.homework_submit).performClick();
        HomeworkAnswerActivity answer = follow(HomeworkAnswerActivity.class);
        waitFor("the homework", () -> answer.homeworkContent.getText().length() > 0);
        assertEquals("Homework: Write a letter to the principal", answer.homeworkContent.getText().toString());
        assertEquals("Teacher Reply: Good, but add the date.", answer.teacherReply.getText().toString());
        assertEquals(View.VISIBLE, answer.teacherReply.getVisibility());
        assertEquals("No File", answer.fileDownload1.getText().toString());

        answer.answerEdit.setText("Respected Sir, I request a library card. 12-01-2027");
        // Submitting saves the answer text on the server under HW104 and returns to the subject
        // list.
        answer.submitButton.performClick();
        waitForToast("Your Homework is Successfully Saved.");
        follow(HomeworkSubjectList.class);
        assertEquals("Respected Sir, I request a library card. 12-01-2027",
                stored("homework_answers", "homework_id", "HW104").get("homework_student").getAsString());
    }

    /**
     * Opens the answer screen for the given homework id without going through the lists, and waits
     * for the homework text so later taps act on a loaded screen.
     */
    private HomeworkAnswerActivity answerScreen(String homeworkId) {
        Intent intent = new Intent(app, HomeworkAnswerActivity.class).putExtra("homework_id", homeworkId);
        HomeworkAnswerActivity answer = launch(HomeworkAnswerActivity.class, intent);
        waitFor("the homework", () -> answer.homeworkContent.getText().length() > 0);
        return answer;
    }

    /** The picture the server keeps for the answer's file slot, decoded. */
    private Bitmap uploaded(String slot) {
        // The slot holds the stored file's name, which keys the uploaded file record; its MIME
        // Base64 content must have PNG at bytes 1 to 3 before being decoded to a bitmap.
        String link = stored("homework_answers", "homework_id", "HW101").get(slot).getAsString();
        String base64 = stored("uploaded_lesson_files", "name", link).get("base64").getAsString();
        byte[] png = Base64.getMimeDecoder().decode(base64);
        assertEquals("PNG", new String(png, 1, 3));
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void photosFromTheCameraAndTheGalleryAreUploadedAsPngAndListedWithTheAnswer() throws Exception {
        HomeworkAnswerActivity answer = answerScreen("HW101");
        answer.uploadButton1.performClick();
        HomeworkAnswerFileUpload upload = follow(HomeworkAnswerFileUpload.class);
        upload.profileImage.performClick();
        // In the picker dialog, item 0 leads to the camera capture intent and item 1 to the
        // gallery pick intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo where the app asked (through the FileProvider)
        takePhoto(camera, 800, 600);
        // The camera result has no data intent, so the upload screen must read the photo from
        // where its capture intent asked for it.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        upload.uploadButton.performClick();
        waitFor("the upload", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "File Successfully Uploaded".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // The expected sizes scale the longer side to 1600 and keep the aspect ratio: the 800 by
        // 600 photo doubles to 1600 by 1200.
        assertEquals(1600, uploaded("file1").getWidth());
        assertEquals(1200, uploaded("file1").getHeight());
        // Confirming the success dialog opens a fresh answer screen, whose first slot turns from
        // No File to File Download once the answer reloads.
        confirm();
        HomeworkAnswerActivity again = follow(HomeworkAnswerActivity.class);
        waitFor("the answer", () -> "File Download".equals(again.fileDownload1.getText().toString()));
        again.fileDownload1.performClick();
        assertTrue(nextStarted().getDataString().endsWith("/api/lesson_files/uploads/homework_HW101_STU101_file1.png"));

        again.uploadButton2.performClick();
        HomeworkAnswerFileUpload gallery = follow(HomeworkAnswerFileUpload.class);
        // This picture is 300 by 900, so a longer side of 1600 means a factor of 16/9 and a width
        // of about 533.3, expected as 533.
        Uri picture = GalleryPictures.add(new File(app.getCacheDir(), "DCIM/tall.jpg"), 300, 900);
        gallery.profileImage.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        gallery.uploadButton.performClick();
        // This upload is awaited through the server record gaining the file2 slot rather than
        // through the dialog.
        waitFor("the upload", () -> stored("homework_answers", "homework_id", "HW101").has("file2"));
        assertEquals(533, uploaded("file2").getWidth());
        assertEquals(1600, uploaded("file2").getHeight());
    }

    @Test
    public void uploadingWithoutAPictureAsksForOne() {
        Intent intent = new Intent(app, HomeworkAnswerFileUpload.class).putExtra("homework_id", "HW101").putExtra("photo_type", "file1");
        HomeworkAnswerFileUpload upload = launch(HomeworkAnswerFileUpload.class, intent);
        upload.uploadButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please select any one document", shadowOf(ask).getMessage().toString());
        // No upload request may reach the server, so its answer list keeps the single seeded
        // record.
        assertEquals(1, server.data.getAsJsonArray("homework_answers").size());
    }
}
