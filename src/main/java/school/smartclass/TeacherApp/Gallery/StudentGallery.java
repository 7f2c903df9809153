/*
 * Lists the school's gallery folders. onCreate sends a Volley GET to the grouped-gallery endpoint.
 * StudentGalleryResponseListener fills folders and attaches a StudentFolderAdapter, and
 * StudentGalleryErrorListener handles failures. Each card shows the folder's name and date. Photo
 * folders show their image; other types show their thumbnail with a play button. Tapping a card
 * runs StudentFolderClickListener, which opens the photo or video screen for that folder.
 */
package school.smartclass.TeacherApp.Gallery;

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

import com.bumptech.glide.Glide;

import base.BaseActivity;

import parentapp.StringLogger;

import app.school.AppConfig;

import app.gallery.GalleryItem;
import app.gallery.StudentGalleryErrorListener;

import java.util.ArrayList;
import java.util.HashMap;

import util.UrlBuilder;

import studentui.ProgressHudHolder;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

public class StudentGallery extends BaseActivity {
    public RecyclerView  folderList ;
    /**
     * Shared with StudentGalleryResponseListener, which appends every parsed folder to this list.
     */
    public ArrayList<GalleryItem> folders;
    public String apiPath,dbName;
    public ProgressHudHolder loader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_gallery);
        folderList  = findViewById(R.id.gallery_list);
        RecyclerView.LayoutManager folderLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        folderList.setLayoutManager(folderLayoutManager);
        folders = new ArrayList<GalleryItem>();
        AppConfig lang_pref=new AppConfig(getApplicationContext());
        HashMap<String, String> lcode=lang_pref.getSchoolInfo();
        apiPath = lcode.get("api_path");
        dbName = lcode.get("dbname");
        String pref_session = lcode.get("default_session");
        loader = new ProgressHudHolder(this);
        // The URL is apiPath, then the gallery_group_by string resource, then dbName. The loader
        // created just above is passed into the builder.
        String url = StringLogger.appendAndLog(UrlBuilder.begin(loader).append(apiPath).append(getString(R.string.gallery_group_by)),dbName,"Get_Gallery: ");
        // Method 0 is GET. The retry policy allows a 150000 ms timeout, one retry and a backoff
        // multiplier of 1.0.
        Request stringRequest = new StringRequest(0, url,
                new StudentGalleryResponseListener(this), new StudentGalleryErrorListener(this));stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,1,1.0f));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Takes a View so it fits the signature of an XML onClick handler. It returns to the teacher
     * dashboard and finishes this screen.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(this, TeacherDashBoard.class));
        finish();
    }

    public class StudentFolderAdapter extends RecyclerView.Adapter{

        public ArrayList<GalleryItem> folders;
        public Context context;
        // Outer activity, used by the item click listener
        public final StudentGallery studentGallery = StudentGallery.this;
        public StudentFolderAdapter(ArrayList<GalleryItem> ExamModels, Context c) {
            folders = ExamModels;
            context = c;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  v = LayoutInflater.from(context).inflate(R.layout.student_app_gallery_folder_item, parent, false) ;
            return new StudentFolderAdapter.StudentFolderViewHolder(v);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            StudentFolderAdapter.StudentFolderViewHolder folviewHolder = (StudentFolderAdapter.StudentFolderViewHolder) holder;
            folviewHolder.folderNameText.setText(folders.get(i).galleryName);
            folviewHolder.folderDateText.setText(folders.get(i).galleryDate);
            Log.e("getGallery_type: ", folders.get(i).galleryType);
            // The play button is hidden for "photos" folders and shown for every other type.
            if (folders.get(i).galleryType.equalsIgnoreCase("photos")){
                folviewHolder.playButton.setVisibility(View.GONE);
            }else{
                folviewHolder.playButton.setVisibility(View.VISIBLE);
            }

            // Photo folders load galleryImage; other types load thumbnail. For example, a "videos"
            // folder shows its thumbnail.
            if (folders.get(i).galleryType.equalsIgnoreCase("photos")) {
                Glide.with(StudentGallery.this.getApplicationContext()).load(folders.get(i).galleryImage).into(folviewHolder.folderImage);
            }else{
                Glide.with(StudentGallery.this.getApplicationContext()).load(folders.get(i).thumbnail).into(folviewHolder.folderImage);
            }

            // The whole card is clickable, unlike GalleryImages, which listens on the image only.
            // A new listener holds position i on each bind.
            folviewHolder.folderCard.setOnClickListener(new StudentFolderClickListener(this,i));
        }
        @Override
        public int getItemCount() {
            return folders.size();
        }

        public class StudentFolderViewHolder extends RecyclerView.ViewHolder {

            public TextView folderNameText,folderDateText;
            public CardView folderCard;
            public ImageView folderImage,playButton;
            public StudentFolderViewHolder(View itemView) {
                super(itemView);
                folderCard = itemView.findViewById(R.id.gallery_folder_card);
                folderImage  = itemView.findViewById(R.id.folder_image);
                folderNameText = itemView.findViewById(R.id.folder_name);
                folderDateText = itemView.findViewById(R.id.folder_date);
                playButton = itemView.findViewById(R.id.playbtn);
            }
        }
    }
}
