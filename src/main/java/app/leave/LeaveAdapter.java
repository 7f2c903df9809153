/*
 * Shows leave requests as RecyclerView rows, each with the student's class, name, roll number and
 * status plus Approve and Reject buttons. Each button's listener keeps this adapter and the row
 * position and reads the item back from leaves when clicked, so the list must still hold that item
 * at that index.
 */
package app.leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import school1.babaschool.R;

public class LeaveAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied: LeaveResponseListener clears and refills this same list.
     */
    public ArrayList<LeaveItem> leaves;
    public Context context;

    @Override
    public int getItemCount() { return leaves.size();}

    public LeaveAdapter(ArrayList<LeaveItem> leaves, Context context) {
        this.leaves = leaves;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.teacher_app_leave_response_item,
                parent,
                false
        );
        return new LeaveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LeaveViewHolder viewHolder = (LeaveViewHolder) holder;
        viewHolder.classView.setText(leaves.get(position).studentClass);
        viewHolder.nameView.setText(leaves.get(position).studentName);
        viewHolder.rollView.setText(leaves.get(position).rollNo);
        viewHolder.statusView.setText(leaves.get(position).updateStatus);
        // Listeners are replaced on every bind, so a recycled row's buttons act on the position it
        // now shows.
        viewHolder.rejectButton.setOnClickListener(new RejectLeaveClickListener(this, position));
        viewHolder.approveButton.setOnClickListener(new ApproveLeaveClickListener(this, position));
    }

    /**
     * Looks up the row's views once per inflated layout, so binding makes no findViewById calls.
     */
    public class LeaveViewHolder extends RecyclerView.ViewHolder {
        public Button approveButton;
        public Button rejectButton;
        public TextView classView;
        public TextView nameView;
        public TextView rollView;
        public TextView statusView;

        public LeaveViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.leave_student_name);
            classView = view.findViewById(R.id.leave_student_class);
            rollView = view.findViewById(R.id.leave_student_roll);
            statusView = view.findViewById(R.id.leave_status);
            approveButton = view.findViewById(R.id.leave_approved);
            rejectButton = view.findViewById(R.id.leave_not_approved);
        }
    }
}
