/*
 * RecyclerView adapter for a list of videos. Each bound row shows a thumbnail that Picasso loads
 * from the item's image URL, along with the title and upload date. Its card opens the player
 * through a VideoClickListener built for that position, and the listener reads videos and context
 * back from this adapter.
 */
package app.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import school1.babaschool.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder>{

    /**
     * The caller's list is stored as given, so items the caller adds or removes appear after a
     * notify call.
     */
    public VideoAdapter(ArrayList<VideoItem> titleUrl, Context context) {
        this.videos = titleUrl;
        this.context = context;
    }

    public ArrayList<VideoItem> videos;
    public Context context;
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_important_video_list_item, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Picasso loads asynchronously and replaces any pending load into the same recycled
        // ImageView, so a reused row does not end up with an older thumbnail; the null callback
        // means success and failure are not handled.
        Picasso.get().load(videos.get(position).imageUrl).into(holder.thumbnail, null);
        holder.titleView.setText(videos.get(position).title);
        holder.uploadDateView.setText(videos.get(position).uploadDate);
        holder.card.setOnClickListener(new VideoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView uploadDateView;
        public TextView titleView;
        public CardView card;
        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail=itemView.findViewById(R.id.video_preview);
            uploadDateView=itemView.findViewById(R.id.video_upload_date);
            titleView=itemView.findViewById(R.id.video_title);
            card=itemView.findViewById(R.id.video_card);
        }
    }
}
