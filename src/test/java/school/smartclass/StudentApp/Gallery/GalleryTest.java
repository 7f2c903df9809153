/*
 * Checks the student gallery screens against the stub server's seeded gallery data: the folder
 * list, a photo folder's images with preview and download, and a video folder's video list. Each
 * test logs in, launches the folder list and drives it by clicking rows, following each started
 * activity to check what it shows. The folders helper fixes the expected order, photo folder first
 * and video folder second, and the row indices in the tests depend on that order.
 */
package school.smartclass.StudentApp.Gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;

import school.smartclass.StudentApp.Gallery.Video.Video_List;
import school.smartclass.StudentApp.StudentTestCase;
import school1.babaschool.R;
import stubserver.Student1Api;

public class GalleryTest extends StudentTestCase {

    /**
     * Logs in, opens the folder list and asserts both folders with name and date in row order, so
     * callers can address the photo folder as row 0 and the video folder as row 1.
     */
    private StudentGallery folders() {
        logIn();
        StudentGallery gallery = launch(StudentGallery.class);
        assertEquals(Arrays.asList(Arrays.asList("Sports-Day", "20-12-2026"), Arrays.asList("Annual Function", "22-12-2026")),
                rowTexts(gallery.galleryList, 2));
        return gallery;
    }

    @Test
    public void aPhotoFolderShowsItsPhotosToPreviewAndDownload() {
        StudentGallery gallery = folders();
        // Photo folders hide the play badge; the video test checks that row 1 shows it.
        assertEquals(View.GONE, row(gallery.galleryList, 0).findViewById(R.id.playbtn).getVisibility());
        row(gallery.galleryList, 0).findViewById(R.id.gallery_folder_card).performClick();
        GalleryImages photos = follow(GalleryImages.class);
        assertEquals("Sports-Day", photos.folderName);
        rowTexts(photos.imagesList, 2);

        // Tapping the second image opens the preview dialog, and the cancel button must close it
        // before the download tap, which records that image's file URL.
        row(photos.imagesList, 1).findViewById(R.id.folder_image).performClick();
        assertTrue(photos.previewDialog.isShowing());
        photos.cancelButton.performClick();
        assertFalse(photos.previewDialog.isShowing());

        row(photos.imagesList, 1).findViewById(R.id.download_galley).performClick();
        assertEquals(Arrays.asList(Student1Api.fileUrl("sports_2.png")), downloads());
    }

    @Test
    public void aPhotoFolderWhoseNameHasASpaceShowsItsPhotos() {
        // Renames every photos-type folder in the seeded data before logging in, so both the
        // folder list and the images request see a name containing a space.
        server.data.getAsJsonArray("gallery").forEach(item -> {
            if (item.getAsJsonObject().get("gallery_type").getAsString().equals("photos")) {
                item.getAsJsonObject().addProperty("gallery_name", "Sports Day");
            }
        });
        logIn();
        StudentGallery gallery = launch(StudentGallery.class);
        rowTexts(gallery.galleryList, 2);
        row(gallery.galleryList, 0).findViewById(R.id.gallery_folder_card).performClick();
        rowTexts(follow(GalleryImages.class).imagesList, 2);
    }

    @Test
    public void aVideoFolderListsItsVideos() {
        StudentGallery gallery = folders();
        assertEquals(View.VISIBLE, row(gallery.galleryList, 1).findViewById(R.id.playbtn).getVisibility());
        row(gallery.galleryList, 1).findViewById(R.id.gallery_folder_card).performClick();
        Video_List videos = follow(Video_List.class);
        assertEquals(Arrays.asList(Arrays.asList("Opening dance", "22-12-2026")), rowTexts(videos.recyclerView, 1));
    }
}
