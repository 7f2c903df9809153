/*
 * Handles a tap on a subject row: it records the subject in the adapter and opens HomeworkActivity
 * with the subject as the subject_name extra.
 */
package app.homework2;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.HomeWork.HomeworkActivity;

public class SubjectClickListener implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final int p;

    public SubjectClickListener(SubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.p = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedSubject = adapter.subjects.get(p);
        Intent intent = new Intent(adapter.context, HomeworkActivity.class);
        intent.putExtra("subject_name", adapter.selectedSubject);
        // Needed when the adapter's context is not an Activity, since starting an activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        adapter.context.startActivity(intent);
    }
}
