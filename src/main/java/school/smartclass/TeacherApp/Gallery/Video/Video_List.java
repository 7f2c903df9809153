/*
 * Lists the videos of one gallery folder. onCreate reads the folder name from the launching intent
 * and shows a progress HUD. It then takes the school's API path and database name from AppConfig
 * and queues a GET for the gallery through VolleySingleton. GalleryResponseListener later fills
 * galleryItems and sets a VideoAdapter, whose rows show the title, the date and a Glide-loaded
 * thumbnail; errors go to VideoListErrorListener. Both back paths start StudentGallery and finish
 * this activity.
 */
package school.smartclass.TeacherApp.Gallery.Video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.bumptech.glide.Glide;

import parentapp.StringLogger;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import app.video.VideoListErrorListener;
import app.gallery.GalleryItem;

import school.smartclass.TeacherApp.Gallery.StudentGallery;

import school1.babaschool.R;

import studentui.ProgressHudHolder;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;

public class Video_List extends BaseActivity {

    /**
     * Shown here and dismissed by GalleryResponseListener once a reply is handled.
     */
    public ProgressHudHolder loader;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Filled only by GalleryResponseListener and handed by reference to the adapter. It starts
     * empty, so the list shows nothing until the reply arrives.
     */
    public ArrayList<GalleryItem> galleryItems;
    /**
     * folderName is matched case-insensitively against each entry's gallery_name by the response
     * listener.
     */
    public String folderName,apiPath,dbName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_gallery_video_list);
        // The activity must be started with extras holding folder_name; with no extras at all,
        // getExtras returns null and the next line throws.
        Bundle bundle=getIntent().getExtras();
        folderName=bundle.getString("folder_name");
        Log.e("folder_name: ",folderName);
        loader=new ProgressHudHolder(this);
        loader.showProgress();
        recyclerView=findViewById(R.id.gallery_video_list);
        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        galleryItems=new ArrayList<>();
        HashMap<String,String> data=new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath=data.get("api_path");
        dbName=data.get("dbname");
        String defaultSession=data.get("default_session");
        recyclerView.setLayoutManager(layoutManager);
        GalleryResponseListener responseListener;
        VideoListErrorListener errorListener;
        responseListener=new GalleryResponseListener(this);
        errorListener=new VideoListErrorListener(this);
        // The URL begins with apiPath followed by the gallery resource string.
        // StringLogger.appendAndLog is given dbName and a log tag, and the string it returns is
        // the request URL.
        String url=StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.gallery)), dbName, "Get_Gallery: ");
        StringRequest stringRequest=new StringRequest(StringRequest.Method.GET,url,responseListener,errorListener);
        // The first attempt waits up to 150000 ms and one retry is allowed. With the default
        // backoff multiplier of 1, the retry's timeout grows to 300000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                150000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
    }

    /**
     * Starts StudentGallery and finishes this screen so it does not stay on the back stack;
     * onBackPressed does the same.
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
     * Non-static, so it can use the activity's getApplicationContext for Glide. items is the
     * activity's own galleryItems list, as passed by the response listener.
     */
    public class VideoAdapter extends RecyclerView.Adapter
    {
        public ArrayList<GalleryItem> items;
        public Context context;
        public VideoAdapter( ArrayList<GalleryItem> items, Context context){
            this.items=items;
            this.context=context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.student_app_gallery_video_list_item, parent, false);
            VideoViewHolder viewHolder=new VideoViewHolder(view);
            return viewHolder;
        }
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView title,uploadDate;
            public CardView card;
            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail=itemView.findViewById(R.id.video_preview);
                uploadDate=itemView.findViewById(R.id.video_upload_date);
                title=itemView.findViewById(R.id.video_title);
                card=itemView.findViewById(R.id.video_card);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder viewHolder=(VideoViewHolder)holder;
            Log.e("onBindViewHolder: ",items.get(position).galleryImage);
            viewHolder.title.setText(items.get(position).videoTitle);
            viewHolder.uploadDate.setText(items.get(position).galleryDate);
            // Glide is tied to the application context, not this activity, and loads the thumbnail
            // string as the image source.
            Glide.with(getApplicationContext())
                    .load(items.get(position).thumbnail)
                    .into(viewHolder.thumbnail);
            // A new listener is created on each bind, capturing the position at bind time.
            viewHolder.card.setOnClickListener(new VideoItemClickListener(this,position));
        }



        @Override
        public int getItemCount() {
            Log.e("getItemCount: ",String.valueOf(items.size()));
            return items.size();
        }
    }
}
