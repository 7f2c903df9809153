/*
 * Drives the student's video lecture flow from the dashboard panel to the subject list, into one
 * subject's paged lecture list, on to the web player and back. Each screen is reached with follow
 * on the class the previous click should start, so the steps must run in this order. The row
 * counts 2 and then 3 tie the test to the stored server data.
 */
package school.smartclass.StudentApp.VideoLacture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school1.babaschool.R;

public class VideoLectureTest extends LoggedInStudent {

    @Test
    public void aSubjectsLecturesComePageByPageAndOneIsPlayed() {
        openPanel("Video Lecture");
        StudentVideoLacture subjects = follow(StudentVideoLacture.class);
        assertEquals("Science", text(row(subjects.subjectList, 2), R.id.imp_vid_subject_name));
        row(subjects.subjectList, 2).findViewById(R.id.subject_video_card).performClick();

        VideoLactureVideolist videos = follow(VideoLactureVideolist.class);
        // The list fills asynchronously, so the count is polled rather than read at once; two rows
        // is the first page.
        waitFor("the first page", () -> rows(videos.videoList) == 2);
        videos.loadMoreButton.performClick();
        // The load-more click brings the third row, and the test then expects the button to be
        // gone once the last page is in.
        waitFor("the second page", () -> rows(videos.videoList) == 3);
        assertEquals(View.GONE, videos.loadMoreButton.getVisibility());
        assertEquals("Carbon compounds", text(row(videos.videoList, 2), R.id.video_title));
        ImageView thumbnail = row(videos.videoList, 0).findViewById(R.id.video_preview);
        // The thumbnail becomes a BitmapDrawable only after its image has loaded, so this wait
        // checks that row 0's picture arrived.
        waitWithClock("the thumbnail", () -> thumbnail.getDrawable() instanceof BitmapDrawable);

        row(videos.videoList, 0).findViewById(R.id.video_card).performClick();
        webviewPlayer player = follow(webviewPlayer.class);
        // The player is expected to load a page keyed by the lecture id of row 0, so the first
        // lecture in the list is the one played.
        assertEquals("https://videoplayer.example/youtube/player/youtube.php?video_id=lecAcid01",
                shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
        // Two back presses leave the player; the screen then expected is the video list again,
        // still holding the subject it was opened for.
        player.onBackPressed();
        player.onBackPressed();
        VideoLactureVideolist back = follow(VideoLactureVideolist.class);
        assertEquals("Science", back.subjectName);
    }
}
