/*
 * Shows StaffMember entries in a RecyclerView. Rows are inflated from
 * student_activity_staff_list_layout, StaffViewHolder caches their views, and onBindViewHolder
 * fills them from staffList at the row's position. Each bound photo gets an ImageClickListener
 * holding this adapter and the position; the listener reads staffList and context through the
 * adapter.
 */
package app.staff;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.qrscan.TextAppender;
import school1.babaschool.R;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.StaffViewHolder> {

    /**
     * Shared with the caller by reference, as StaffResponseListener passes staff.staffMembers
     * here. getItemCount returns its size.
     */
    public ArrayList<StaffMember>staffList;
    public Context context;

    public class StaffViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText,designationText,emailText;
        public ImageView photoView;

        public StaffViewHolder(View view){
            super(view);

            nameText=view.findViewById(R.id.faculty_name);
            emailText=view.findViewById(R.id.faculty_email);
            designationText=view.findViewById(R.id.faculty_designation);
            photoView=view.findViewById(R.id.teach_image);
        }
    }

    public StaffListAdapter(Context context, ArrayList<StaffMember>staffList){

        this.context=context;
        this.staffList=staffList;
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater=LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view=inflater.inflate(R.layout.student_activity_staff_list_layout,parent,false);

        return new StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, final int position) {



        com.bumptech.glide.RequestBuilder<Drawable> get;

        // photoUrl must not be null. An empty string makes Glide load the bundled profile drawable
        // instead of a URL.
        if(!staffList.get(position).photoUrl.equalsIgnoreCase(""))
        {
            Log.e("Image Number: ", String.valueOf(position));
            Log.e("imageurl: ",staffList.get(position).photoUrl.toString());
            get= com.bumptech.glide.Glide.with(context).load(staffList.get(position).photoUrl);
        }
        else

            get=com.bumptech.glide.Glide.with(context).load(R.drawable.profile);

        get.into(holder.photoView);

        // A fresh listener is set on every bind; otherwise a recycled row would keep the position
        // of its previous item.
        holder.photoView.setOnClickListener(new ImageClickListener(this,position));
        holder.nameText.setText(staffList.get(position).name);

        // An empty designation or email hides that view with GONE, so the row takes no space for
        // it.
        holder.designationText.setVisibility(View.VISIBLE);
        if(staffList.get(position).designation.equalsIgnoreCase(""))
            holder.designationText.setVisibility(View.GONE);
        else
            TextAppender.appendAndShow(new StringBuilder("Designation:"),staffList.get(position).designation,holder.designationText);

        holder.emailText.setVisibility(View.VISIBLE);
        if(staffList.get(position).email.equalsIgnoreCase(""))
            holder.emailText.setVisibility(View.GONE);
        else
            holder.emailText.setText(staffList.get(position).email);
    }
}
