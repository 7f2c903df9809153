/*
 * RecyclerView adapter that shows one card per School with its name. On every bind it sets the
 * card color, plays a scale-in animation and attaches a SchoolClickListener that requests that
 * school's details. SchoolSearchListener replaces the public schools list to filter it, and
 * SchoolInfoResponseListener fills schoolConfig, so the adapter also holds shared state for the
 * tap-to-open flow. Binding always makes the card visible again, which is how a card hidden on tap
 * comes back after notifyDataSetChanged.
 */
package app.school;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import school1.babaschool.R;

public class SchoolListAdapter extends RecyclerView.Adapter {

    public ArrayList<School> schools;
    public Context context;
    public AppConfig schoolConfig;

    public SchoolListAdapter(ArrayList<School> schools, Context context) {
        this.schools = schools;
        this.context = context;
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View view = layoutInflater.inflate(R.layout.school_name, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolViewHolder viewHolder = (SchoolViewHolder) holder;
        // position % 5 picks the branch, so positions 2, 7 and 12 all take case 2.
        switch(position % 5) {
            case 0:
                viewHolder.schoolCard.setCardBackgroundColor(Color.parseColor("#00ceb4"));
                break;
            case 1:
                viewHolder.schoolCard.setCardBackgroundColor(Color.parseColor("#00ceb4"));
                break;
            case 2:
                viewHolder.schoolCard.setCardBackgroundColor(Color.parseColor("#00ceb4"));
                break;
            case 3:
                viewHolder.schoolCard.setCardBackgroundColor(Color.parseColor("#00ceb4"));
                break;
            case 4:
                viewHolder.schoolCard.setCardBackgroundColor(Color.parseColor("#00ceb4"));
                break;
        }
        // a card hidden when its school was tapped shows again for the school it is bound to now
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.schoolName.setText(this.schools.get(position).name);
        // A new listener on each bind captures the current position and holder, so a recycled
        // holder never keeps the click target of the school it showed before.
        viewHolder.schoolCard.setOnClickListener(new SchoolClickListener(this, position, viewHolder));
        View cardRecyclerView = holder.itemView;
        // The card scales from 0 to full size on both axes around its center (pivot 0.5 relative
        // to itself) over 1000 ms. It plays again whenever the card is rebound, including after
        // every notifyDataSetChanged.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        cardRecyclerView.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return this.schools.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it finds the name
     * text and the card once, at creation.
     */
    public class SchoolViewHolder extends RecyclerView.ViewHolder {
        public TextView schoolName;
        public CardView schoolCard;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            this.schoolName = itemView.findViewById(R.id.school_name);
            this.schoolCard = itemView.findViewById(R.id.school_card);
            LinearLayout schoolListLayout = itemView.findViewById(R.id.school_list_layout);
        }
    }
}
