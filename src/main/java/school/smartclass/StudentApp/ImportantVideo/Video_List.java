/*
 * Shows a vertical list of 20 blank VideoItem rows. The adapter inflates the list-item layout but
 * binds no data, so each row shows only its layout defaults.
 */
package school.smartclass.StudentApp.ImportantVideo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import school1.babaschool.R;

import app.videolist.VideoItem;

public class Video_List extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<VideoItem> videoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_app_important_video_list);

        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView=findViewById(R.id.imp_video_list);
        recyclerView.setLayoutManager(layoutManager);

        videoList = new ArrayList<>();

        // A new adapter is set on each pass, but each wraps the same list, so the last one set
        // shows all 20 items.
        for (int i = 0; i < 20; i++) {
            VideoItem videoItem = new VideoItem();

            videoItem.uploadDate = "";

            videoItem.id = "";
            videoItem.imageUrl = "";
            videoItem.title = "";

            videoList.add(videoItem);
            PlaceholderAdapter adapter = new PlaceholderAdapter(videoList, getApplicationContext());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Has an empty body, so tapping it does nothing.
     */
    public void go_to_dashbord(View view){

    }

    /**
     * Wraps the shared list only for its size; item fields are never read.
     */
    public class PlaceholderAdapter extends RecyclerView.Adapter{
        public ArrayList<VideoItem> videos;
        public Context context;
        public PlaceholderAdapter(ArrayList<VideoItem> videoList,Context context){
            this.videos=videoList;
            this.context=context;
        }

        public class PlaceholderViewHolder extends RecyclerView.ViewHolder{

            public PlaceholderViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but attachToRoot false, because
            // RecyclerView attaches row views itself.
            View v = LayoutInflater.from(context).inflate(R.layout.student_app_important_video_list_item,parent,false);
            PlaceholderAdapter.PlaceholderViewHolder vh = new PlaceholderAdapter.PlaceholderViewHolder(v); //pass the view to View Holder
            return vh;
        }

        @Override
        public int getItemCount() {
            // Follows the list size, 20 here.
            return videos.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only casts the holder; nothing is bound, so recycled rows look the same as new ones.
            PlaceholderViewHolder holder1=(PlaceholderViewHolder) holder;
        }
    }
}
