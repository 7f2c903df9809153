/*
 * Handles a tap on a subject card by saving that subject in the adapter and opening ClassWorkList
 * with it under the "subject_name" extra.
 */
package app.homework;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import school.smartclass.StudentApp.ClassWork.ClassWorkList;

public class SubjectClickListener implements View.OnClickListener {

    public final SubjectAdapter adapter;
    public final int position;

    public SubjectClickListener(SubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was captured when the row was bound, so it must still index the adapter's
        // subjects list when the tap arrives.
        adapter.selectedSubject = adapter.subjects.get(position);
        Log.e("onClick: ", adapter.selectedSubject);
        Intent intent = new Intent(adapter.context, ClassWorkList.class);
        intent.putExtra("subject_name", adapter.selectedSubject);
        // The adapter's context may not be an Activity, which needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
