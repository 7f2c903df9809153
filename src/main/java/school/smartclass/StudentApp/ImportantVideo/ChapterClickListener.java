/*
 * Handles a tap on a subject row by saving that row's text on the owning activity, then opening
 * ChapterList with the subject and the owner's class stage.
 */
package school.smartclass.StudentApp.ImportantVideo;

import android.content.Intent;
import android.view.View;

public class ChapterClickListener implements View.OnClickListener {
    public final StudentImportantVideo.VideoSubjectAdapter outer;
    public final int position;

    public ChapterClickListener(StudentImportantVideo.VideoSubjectAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The subject is stored on the owner before launching, so the owner still holds the last
        // tapped subject.
        outer.owner.pendingValue = outer.videos.get(position).text;
        Intent intent = new Intent(outer.context, ChapterList.class);
        intent.putExtra("subject_name", outer.owner.pendingValue);
        intent.putExtra("class_name", outer.owner.classStage);
        // The adapter gets an application context, not an activity, so starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outer.context.startActivity(intent);
    }
}
