/*
 * Click handler for a homework row's detail button. It opens the ClassworkDetail screen for the
 * item at the captured position, using the adapter's context and item list.
 */
package app.homework;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.ClassWork.ClassworkDetail;

public class ClassworkDetailClickListener implements View.OnClickListener {

    public final HomeworkAdapter adapter;
    public final int position;

    public ClassworkDetailClickListener(HomeworkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ClassworkDetail.class);
        intent.putExtra("classwork", adapter.items.get(position).classwork);
        // A context that is not an Activity can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK, and the adapter's context may be either kind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
