/*
 * Opens the video list for a tapped chapter. The current subject and the chapter name go in as
 * intent extras, and the name is also stored in the adapter's selectedChapter.
 */
package app.videolist;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.ImportantVideo.ChapterList;
import school.smartclass.StudentApp.ImportantVideo.VideoListActivity;

public class ChapterClickListener implements View.OnClickListener{
    public final ChapterAdapter adapter;
    public final int position;

    public ChapterClickListener(ChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedChapter = adapter.chapters.get(position).name;
        Intent intent = new Intent(adapter.context, VideoListActivity.class);
        intent.putExtra("subject_name", ChapterList.currentSubject);
        intent.putExtra("chapter_name", adapter.selectedChapter);
        // Starting an activity from a context that is not an Activity needs this flag, and the
        // adapter's context may be any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
