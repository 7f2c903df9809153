/*
 * Binds the parsed leave applications to RecyclerView rows that show the name, dates, approver and
 * status, plus an attachment icon. The adapter reads the list it was given directly, so the caller
 * shares ownership of it. Each bind attaches a new click listener that holds this adapter and the
 * row position. That listener reads the same list and context fields to open or download the
 * attachment.
 */
package dorbetix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import school1.babaschool.R;

public class LeaveApplicationAdapter extends RecyclerView.Adapter{
    public Context context;
    public ArrayList<LeaveApplication>items;
    public LeaveApplicationAdapter(Context context, ArrayList<LeaveApplication> items)
    {
        this.context=context;
        this.items=items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = inflater.inflate(R.layout.student_app_leave_application_list_item, parent, false);
        return new LeaveViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaveViewHolder viewHolder=(LeaveViewHolder)holder;

        ((LeaveViewHolder) holder).nameView.setText(items.get(position).studentName);
        TextView tv=viewHolder.fromDateView;
        tv.setText("From Date:"+items.get(position).fromDate);
        tv=viewHolder.toDateView;
        tv.setText("To Date:"+items.get(position).toDate);
        tv=viewHolder.approvedByView;
        tv.setText("Approved By:"+items.get(position).approvedBy);
        // An empty URL hides the icon, so only rows with an attachment can be tapped. A null URL
        // would throw here.
        if(!items.get(position).attachmentUrl.equalsIgnoreCase(""))
        {
            viewHolder.downloadView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.downloadView.setVisibility(View.GONE);
        }
        // An empty status, or the text "null" that a JSON null turns into when read as a string,
        // shows as Pending. Any status other than Approved is shown as the server sent it.
        if(items.get(position).status.equalsIgnoreCase("") ||
                items.get(position).status.equalsIgnoreCase("null"))
        {
            viewHolder.statusView.setText("Approved Status:Pending");
        }
        else if(items.get(position).status.equalsIgnoreCase("Approved"))
        {
            viewHolder.statusView.setText("Approved Status:Approved");
        }
        else
        {
            viewHolder.statusView.setText("Approved Status:"+items.get(position).status);
        }
        // Rebinding a recycled holder replaces the listener, so the position it holds always
        // matches the row currently shown.
        viewHolder.downloadView.setOnClickListener(new AttachmentClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Looks up the row's views once per holder so that binding only sets their values.
     */
    public class LeaveViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView,fromDateView,toDateView,approvedByView,statusView;
        public ImageView downloadView;
        public LeaveViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.applicant_name);
            fromDateView=itemView.findViewById(R.id.applicant_from_date);
            toDateView=itemView.findViewById(R.id.applicant_to_date);
            approvedByView=itemView.findViewById(R.id.applicant_approved_By);
            statusView=itemView.findViewById(R.id.applicant_status);
            downloadView=itemView.findViewById(R.id.leave_application_download);



        }
    }
}
