/*
 * RecyclerView adapter that shows each chapter name as a row. A ChapterClickListener on each row
 * records the tapped chapter in selectedChapter and opens that chapter's video list. The listener
 * reads the list, context and selection back through this adapter's public fields.
 */
package app.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import school1.babaschool.R;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>{
    public List<Chapter> chapters;
    public Context context;
    public String selectedChapter;

    public ChapterAdapter(List<Chapter> chapters, Context context){
        this.chapters = chapters;
        this.context = context;
    }
    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, but RecyclerView attaches the row
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_important_videos_chapter_item, parent, false);
        return new ChapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        holder.nameView.setText(chapters.get(position).name);
        // A new listener is made on each bind so that its fixed position matches the row now shown
        // in this holder.
        holder.nameView.setOnClickListener(new ChapterClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ChapterViewHolder(View itemView) {
            super(itemView);
            LinearLayout chapter_item = itemView.findViewById(R.id.chapter_item);
            nameView=itemView.findViewById(R.id.chapter_name);
        }
    }
}
