/*
 * Handles a tap on a subject row by saving that row's text on the owning activity and opening
 * VideoListActivity for the whole subject rather than one chapter.
 */
package school.smartclass.StudentApp.ImportantVideo;

import android.content.Intent;
import android.util.Log;
import android.view.View;

public class SubjectClickListener implements View.OnClickListener {

    public final StudentImportantVideo.VideoSubjectAdapter outer;
    public final int position;

    public SubjectClickListener(StudentImportantVideo.VideoSubjectAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        outer.owner.pendingValue = outer.videos.get(position).text;
        Log.e("class", outer.owner.classStage);
        Intent intent = new Intent(outer.context, VideoListActivity.class);
        intent.putExtra("subject_name", outer.owner.pendingValue);
        // An empty chapter leaves VideoListActivity's chapter label unset and is sent as an empty
        // chapter_name in its request.
        intent.putExtra("chapter_name", "");
        // Required because the adapter's context is an application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outer.context.startActivity(intent);
    }
}
