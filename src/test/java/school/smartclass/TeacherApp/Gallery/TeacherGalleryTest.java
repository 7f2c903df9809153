/*
 * Drives the teacher's gallery through its screens against the stub server's data. The dashboard's
 * first card opens the folder list, a photo folder opens its image grid with a tap-to-preview
 * dialog, and a video folder opens its video list. The first two tests reach the folder list
 * through openGallery, which waits until the list's adapter is set because the folders arrive
 * after the screen starts. The last test switches the saved school database to one the server has
 * no gallery for, then checks that the loading dialog closes and no adapter is installed.
 */
package school.smartclass.TeacherApp.Gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import school.smartclass.TeacherApp.DocumentUpload.Teacher2TestCase;
import school.smartclass.TeacherApp.Gallery.Video.Video_List;
import school.smartclass.TeacherApp.TeacherDashBoard;
import school1.babaschool.R;
import stubserver.Student1Api;

public class TeacherGalleryTest extends Teacher2TestCase {

    /** The dashboard's Gallery card, and the folders it lists. */
    private StudentGallery openGallery() {
        TeacherDashBoard dashboard = launch(TeacherDashBoard.class);
        // The Gallery card is expected at position 0 of the panel list, so the assertion below
        // fails at once if the dashboard's card order changes.
        View card = row(dashboard.panelRecycler, 0);
        assertEquals("Gallery", text(card, R.id.teacher_panel_name));
        card.findViewById(R.id.card_panel).performClick();
        StudentGallery gallery = follow(StudentGallery.class);
        // An adapter is set only once the folder response is handled, so reading the list before
        // this would see null.
        waitFor("the folders", () -> gallery.folderList.getAdapter() != null);
        return gallery;
    }

    @Test
    public void theGalleryCardListsEachFolderOnceAndAPhotoFolderShowsItsPhotosWithAPreview() {
        StudentGallery gallery = openGallery();
        assertEquals(2, gallery.folderList.getAdapter().getItemCount());
        View photos = row(gallery.folderList, 0);
        assertEquals("Sports-Day", text(photos, R.id.folder_name));
        assertEquals("20-12-2026", text(photos, R.id.folder_date));
        // Row 0 is a photo folder and hides its play button, while row 1 is a video folder and
        // shows it; the row clicked therefore decides which screen opens.
        assertEquals(View.GONE, photos.findViewById(R.id.playbtn).getVisibility());
        assertEquals("Annual Function", text(row(gallery.folderList, 1), R.id.folder_name));
        assertEquals(View.VISIBLE, row(gallery.folderList, 1).findViewById(R.id.playbtn).getVisibility());

        photos.findViewById(R.id.gallery_folder_card).performClick();
        GalleryImages images = follow(GalleryImages.class);
        assertEquals("Sports-Day", images.folderName);
        waitFor("the photos", () -> images.folderList.getAdapter() != null);
        assertEquals(2, images.folderList.getAdapter().getItemCount());
        assertEquals("20-12-2026", text(row(images.folderList, 1), R.id.folder_date));
        // The second photo's URL must equal the stub server's file URL for that name, so the grid
        // points at files the server actually serves.
        assertEquals(Student1Api.fileUrl("sports_2.png"), images.folders.get(1).galleryImage);

        row(images.folderList, 1).findViewById(R.id.folder_image).performClick();
        assertTrue(images.previewDialog.isShowing());
        // The preview dialog shows at once but the picture is drawn later, hence the wait before
        // closing it.
        waitFor("the picture", () -> images.previewImage.getDrawable() != null);
        images.closeButton.performClick();
        assertFalse(images.previewDialog.isShowing());
    }

    @Test
    public void aVideoFolderListsItsVideosTitledAndDated() {
        StudentGallery gallery = openGallery();
        row(gallery.folderList, 1).findViewById(R.id.gallery_folder_card).performClick();
        Video_List videos = follow(Video_List.class);
        waitFor("the videos", () -> videos.recyclerView.getAdapter() != null);
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
        assertEquals("Opening dance", text(row(videos.recyclerView, 0), R.id.video_title));
        assertEquals("22-12-2026", text(row(videos.recyclerView, 0), R.id.video_upload_date));
    }

    @Test
    public void aSchoolWithoutAGalleryClosesTheSpinnerAndListsNothing() {
        // Replacing dbname under SchoolInformation before launch makes the screen ask for a school
        // without a gallery; commit writes synchronously, so the value is stored before the
        // activity is launched.
        app.getSharedPreferences("SchoolInformation", 0).edit().putString("dbname", "other_school").commit();
        StudentGallery gallery = launch(StudentGallery.class);
        // The spinner closing is the only sign that the failed request was handled, and the null
        // adapter then shows nothing was listed.
        waitFor("the spinner to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(gallery.folderList.getAdapter());
    }
}
