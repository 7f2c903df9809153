/*
 * Opens the answer screen for the tapped homework row, passing the row's id as the "homework_id"
 * extra.
 */
package app.homework2;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;

public class HomeworkSubmitClickListener implements View.OnClickListener {

    public final HomeworkAdapter adapter;
    public final int position;

    public HomeworkSubmitClickListener(HomeworkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The id is also stored on the adapter's shared field; the position is the one captured
        // when the row was bound.
        adapter.homeworkId = adapter.homeworks.get(position).homeworkId;
        Intent i = new Intent(adapter.context, HomeworkAnswerActivity.class);
        i.putExtra("homework_id", adapter.homeworkId);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);
    }
}
