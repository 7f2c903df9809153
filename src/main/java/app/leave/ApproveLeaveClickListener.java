/*
 * Opens the leave-status update screen with the status Approved for the request at the captured
 * row. It passes that request's serial number and the student's roll number, read back from the
 * adapter's list.
 */
package app.leave;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.LeaveResponse.UpdateLeaveStatus;

public class ApproveLeaveClickListener implements View.OnClickListener {
    public final LeaveAdapter adapter;
    public final int position;

    public ApproveLeaveClickListener(LeaveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, UpdateLeaveStatus.class);
        intent.putExtra("update_status", "Approved");
        intent.putExtra("s_no", adapter.leaves.get(position).sNo);
        intent.putExtra("student_id", adapter.leaves.get(position).rollNo);
        // The adapter's context can be the application context, as LeaveResponseListener passes
        // it, and starting an activity from a non-activity context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
