/*
 * Lists the student's gallery folders. onCreate reads the API path and database name from
 * AppConfig, builds the folder URL and sends a GET request; StudentGalleryResponse parses the
 * reply into the galleries list and attaches a GalleryAdapter. Each row shows a photo folder by
 * its image, or any other folder by its thumbnail with a play icon. Tapping a card hands the row
 * to FolderClickListener, which opens the image or video screen.
 */
package school.smartclass.StudentApp.Gallery;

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

import java.util.ArrayList;
import java.util.HashMap;

import util.UrlBuilder;

import app.gallery.GalleryItem;
import app.gallery.StudentGalleryErrorListener;

import school.smartclass.StudentApp.Student_Dashboard;

import studentui.ProgressHudHolder;

import school1.babaschool.R;

public class StudentGallery extends AppCompatActivity {

    public RecyclerView galleryList;
    public String dbName;
    public String apiPath;
    public ProgressHudHolder loader;
    /**
     * Filled by StudentGalleryResponse and shared by reference with the adapter.
     */
    public ArrayList<GalleryItem> galleries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_gallery);
        galleryList=findViewById(R.id.gallery_list);
        // A vertical, non-reversed layout, so folders appear in the order the reply lists them.
        LinearLayoutManager layoutManager=new LinearLayoutManager(StudentGallery.this,LinearLayoutManager.VERTICAL,false);
        galleryList.setLayoutManager(layoutManager);
        galleries=new ArrayList<>();
        AppConfig appConfig = new AppConfig(getApplicationContext());
        // The school settings supply api_path and dbname, which form the request URL below.
        HashMap<String, String> mSchoolIds = appConfig.getSchoolInfo();
        apiPath = mSchoolIds.get("api_path");
        dbName = mSchoolIds.get("dbname");
        String session = mSchoolIds.get("default_session");

        // Created before the URL is built because UrlBuilder.begin receives it.
        loader=new ProgressHudHolder(StudentGallery.this);

        // Builds the request URL and logs it
        String url = StringLogger.appendAndLog(UrlBuilder.begin(loader).append(apiPath)
                .append(getString(R.string.gallery_group_by)), dbName, "Get_Gallery: ");
        StringRequest getGalleryResponse = new StringRequest(Request.Method.GET,
                url,
                new StudentGalleryResponse(StudentGallery.this),
                new StudentGalleryErrorListener(StudentGallery.this));
        // DefaultRetryPolicy arguments: a 150000 ms initial timeout, one retry and the default
        // backoff multiplier.
        getGalleryResponse.setRetryPolicy(new DefaultRetryPolicy(150000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).add(getGalleryResponse);
    }

    /**
     * Returns to Student_Dashboard by starting it and finishing this screen.
     */
    public void go_to_back(View view) {
        startActivity(new Intent( this, Student_Dashboard.class));
        finish();
    }

    /**
     * Gallery Folder Adapter
     */
    public class GalleryAdapter extends RecyclerView.Adapter {

        /**
         * The same list as the activity's field; FolderClickListener reads the tapped entry from
         * it by position.
         */
        public ArrayList<GalleryItem> galleries;
        public Context context;
        // Owning activity, used by the click listener
        final StudentGallery outer = StudentGallery.this;

        public GalleryAdapter(ArrayList<GalleryItem> galleries, Context context) {
            this.galleries = galleries;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.student_app_gallery_folder_item,
                            parent, false);
            return new GalleryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GalleryViewHolder holder=(GalleryViewHolder)viewHolder;

            holder.folderName.setText(galleries.get(position).galleryName);
            holder.folderDate.setText(galleries.get(position).galleryDate);
            Log.e("getGallery_type: ",galleries.get(position).galleryType);
            // Both branches set the play icon's visibility because holders are recycled; setting
            // it only for videos would let a reused row keep an icon from an earlier item. A type
            // of "Photos" in any case hides the icon.
            if(galleries.get(position).galleryType.equalsIgnoreCase("photos")){
                holder.playButton.setVisibility(View.GONE);

            }else {
                holder.playButton.setVisibility(View.VISIBLE);

            }
            // Photo folders show their gallery_image directly, while every other type shows its
            // separate thumbnail URL.
            if(galleries.get(position).galleryType.equalsIgnoreCase("photos")) {
                Glide.with(getApplicationContext())
                        .load(galleries.get(position).galleryImage)
                        .into(holder.folderImage);
            }else{
                Glide.with(getApplicationContext())
                        .load(galleries.get(position).thumbnail)
                        .into(holder.folderImage);
            }
            // Each bind attaches a new listener carrying this position, replacing any listener
            // from the holder's previous item.
            holder.folderCard.setOnClickListener(new FolderClickListener(GalleryAdapter.this, position));

        }



        @Override
        public int getItemCount() {
            return galleries.size();
        }

        public class GalleryViewHolder extends RecyclerView.ViewHolder {
            public CardView folderCard;
            public ImageView folderImage;
            public TextView folderName;
            public TextView folderDate;
            public ImageView playButton;

            /**
             * Looks up the card, image, text and play-icon views once per holder, so binding only
             * sets their content.
             */
            public GalleryViewHolder(View itemView) {
                super(itemView);
                folderCard=itemView.findViewById(R.id.gallery_folder_card);
                folderImage=itemView.findViewById(R.id.folder_image);
                folderName=itemView.findViewById(R.id.folder_name);
                folderDate=itemView.findViewById(R.id.folder_date);
                playButton=itemView.findViewById(R.id.playbtn);
            }
        }
    }
}
