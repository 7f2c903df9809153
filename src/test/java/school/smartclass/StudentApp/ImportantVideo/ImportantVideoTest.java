/*
 * Walks the important-video screens from subject list to chapter list, video list and web player,
 * and back again, against the stub server's data. One test takes the chapter path for the seeded
 * class. The other stores the class as 1ST and checks that its single subject opens the video list
 * directly, with no chapter screen between.
 */
package school.smartclass.StudentApp.ImportantVideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school1.babaschool.R;
import studentui.StudentPrefs;

public class ImportantVideoTest extends LoggedInStudent {

    @Test
    public void aSubjectsChaptersOpenTheirVideosAndAVideoPlays() {
        openPanel("Important Video");
        StudentImportantVideo subjects = follow(StudentImportantVideo.class);
        waitFor("the subjects", () -> rows(subjects.videoSubjectList) == 2);
        assertEquals("Science", text(row(subjects.videoSubjectList, 0), R.id.imp_vid_subject_name));
        assertEquals("Mathematics", text(row(subjects.videoSubjectList, 1), R.id.imp_vid_subject_name));
        row(subjects.videoSubjectList, 0).findViewById(R.id.subject_video_card).performClick();

        ChapterList chapters = follow(ChapterList.class);
        assertEquals("Class-Tenth", text(chapters, R.id.class_name_id));
        waitFor("the chapters", () -> rows(chapters.chapterRecycler) == 2);
        assertEquals("Electricity", text(row(chapters.chapterRecycler, 1), R.id.chapter_name));
        row(chapters.chapterRecycler, 0).findViewById(R.id.chapter_name).performClick();

        VideoListActivity videos = follow(VideoListActivity.class);
        assertEquals("Chapter-Light", videos.chapterNameView.getText().toString());
        waitFor("the videos", () -> rows(videos.recyclerView) == 2);
        assertEquals("Refraction through a lens", text(row(videos.recyclerView, 1), R.id.video_title));
        ImageView thumbnail = row(videos.recyclerView, 0).findViewById(R.id.video_preview);
        // The thumbnail loads after its row is shown, so the test waits for a bitmap drawable
        // before tapping the card.
        waitWithClock("the thumbnail", () -> thumbnail.getDrawable() instanceof BitmapDrawable);
        row(videos.recyclerView, 0).findViewById(R.id.video_card).performClick();

        webviewPlayer1 player = follow(webviewPlayer1.class);
        WebView web = player.findViewById(R.id.webview);
        assertEquals("https://videoportal.example/youtube/player/youtube.php?video_id=vidLight01", shadowOf(web).getLastLoadedUrl());
        // The first back press only shows the double-back toast and keeps the player open; the
        // second leaves it and reopens the video list.
        player.onBackPressed();
        assertEquals("Press Double Back Button  to Exit", ShadowToast.getTextOfLatestToast());
        player.onBackPressed();
        VideoListActivity back = follow(VideoListActivity.class);
        // The reopened list still has the subject through the static subjectName and the same
        // chapter name, and loads its two videos again.
        assertEquals("Science", VideoListActivity.subjectName);
        assertEquals("Chapter-Light", back.chapterNameView.getText().toString());
        waitFor("the videos", () -> rows(back.recyclerView) == 2);
    }

    @Test
    public void theFirstClassesSubjectsOpenAllTheirVideosWithoutChapters() {
        StudentPrefs prefs = new StudentPrefs(app);
        // Committing the class before launch makes the subject screen request the first-class
        // subjects.
        prefs.editor.putString("student_class", "1ST").commit();
        StudentImportantVideo subjects = launch(StudentImportantVideo.class);
        waitFor("the subjects", () -> rows(subjects.videoSubjectList) == 1);
        row(subjects.videoSubjectList, 0).findViewById(R.id.subject_video_card).performClick();
        VideoListActivity videos = follow(VideoListActivity.class);
        waitFor("the videos", () -> rows(videos.recyclerView) == 1);
        assertEquals("The alphabet song", text(row(videos.recyclerView, 0), R.id.video_title));
    }
}
