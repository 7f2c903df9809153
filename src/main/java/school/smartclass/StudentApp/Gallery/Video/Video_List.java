/*
 * Screen that lists the videos of one gallery folder, named by the folder_name extra. onCreate
 * shows a progress indicator, prepares an empty RecyclerView and the videoItems list, and builds
 * the gallery URL from the stored school settings. It then queues a GET request;
 * GalleryResponseListener filters the reply into videoItems and sets a VideoAdapter, and
 * VideoListErrorListener receives failures. Leaving by back or go_to_back always opens
 * StudentGallery and finishes this screen.
 */
package school.smartclass.StudentApp.Gallery.Video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import com.bumptech.glide.Glide;

import parentapp.StringLogger;

import app.school.AppConfig;

import studentui.ProgressHudHolder;

import java.util.ArrayList;
import java.util.HashMap;

import app.gallery.GalleryItem;

import school.smartclass.StudentApp.Gallery.StudentGallery;

import school1.babaschool.R;

import app.video.VideoListErrorListener;

public class Video_List extends AppCompatActivity {

    /**
     * These are public so GalleryResponseListener can read folderName; apiPath and dbName come
     * from the stored school settings.
     */
    public String apiPath, dbName, folderName;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Filled by GalleryResponseListener and handed to VideoAdapter as the same list object.
     */
    public ArrayList<GalleryItem> videoItems;
    public ProgressHudHolder progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_gallery_video_list);

        // getExtras() is called without a check, so this screen has to be started with an extras
        // bundle carrying folder_name.
        folderName = getIntent().getExtras().getString("folder_name");
        Log.e("folder_name: ", folderName);

        progressHelper = new ProgressHudHolder(this);
        progressHelper.showProgress();

        recyclerView = findViewById(R.id.gallery_video_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The list must exist before the request is queued, because the response listener adds to
        // it.
        videoItems = new ArrayList<>();

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> settings = appConfig.getSchoolInfo();

        apiPath = settings.get("api_path");
        dbName = settings.get("dbname");
        String sessionValue = settings.get("default_session");

        recyclerView.setLayoutManager(layoutManager);

        // appends the database name to the gallery URL and logs the result
        String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(this.getString(R.string.gallery)), dbName, "Get_Gallery: ");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new GalleryResponseListener(this), new VideoListErrorListener(this));
        // DefaultRetryPolicy takes timeout, retry count and backoff multiplier. The first attempt
        // waits 150000 ms, and with multiplier 1 the single retry waits 150000 + 150000 = 300000
        // ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                150000,
                1,
                1f));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);

    }

    /**
     * Starts a new StudentGallery and finishes this screen, the same as onBackPressed, so leaving
     * always lands on the gallery.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), StudentGallery.class));
        finish();

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), StudentGallery.class));
        finish();
    }

    /**
     * Non-static inner adapter: it calls the activity's getApplicationContext for Glide, so each
     * instance belongs to a Video_List. items is the activity's own videoItems list.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        public ArrayList<GalleryItem> items;
        public Context context;

        public VideoAdapter(ArrayList<GalleryItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are resolved.
            View root = LayoutInflater.from(context).inflate(R.layout.student_app_gallery_video_list_item, parent, false);
            VideoViewHolder videoViewHolder = new VideoViewHolder(root);
            return videoViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            Log.e("onBindViewHolder: ", items.get(position).galleryImage);

            videoViewHolder.title.setText(items.get(position).videoTitle);
            videoViewHolder.uploadDate.setText(items.get(position).galleryDate);

            // Glide fetches the thumbnail URL in the background and sets it on the row's
            // ImageView.
            Glide.with(getApplicationContext()).load(items.get(position).thumbnail).into(videoViewHolder.thumbnail);

            // A new listener object is created on every bind; VideoItemClickListener shows what a
            // tap does.
            videoViewHolder.card.setOnClickListener(new VideoItemClickListener(this));

        }


        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public TextView uploadDate, title;
            public CardView card;

            public VideoViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.video_preview);
                uploadDate = view.findViewById(R.id.video_upload_date);
                title = view.findViewById(R.id.video_title);
                card = view.findViewById(R.id.video_card);
            }
        }

        @Override
        public int getItemCount() {
            // The count is read live from items, so it reflects everything the response listener
            // added before the adapter was set.
            Log.e("getItemCount: ", String.valueOf(items.size()));
            return items.size();
        }

    }

}
