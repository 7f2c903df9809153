/*
 * Lists the images of one named gallery folder. onCreate reads the folder name, shows a progress
 * indicator and sends a Volley GET for the gallery data. GalleryResponseListener then appends the
 * matching items to folders and attaches a FolderAdapter, and GalleryImagesErrorListener handles
 * request failures. Tapping an image runs FolderClickListener, which keeps the preview dialog and
 * its views in this activity's public fields. Back always opens the folder list screen and
 * finishes this one.
 */
package school.smartclass.TeacherApp.Gallery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import app.gallery.GalleryImagesErrorListener;
import app.gallery.GalleryItem;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.ProgressHudHolder;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

public class GalleryImages  extends BaseActivity {
    public RecyclerView  folderList ;
    public RecyclerView.LayoutManager folderLayoutManager;
    public ArrayList<GalleryItem> folders;
    public String apiPath,dbName,folderName;
    public ProgressHudHolder  loader;
    /**
     * Counts preview opens; FolderClickListener increments it and onBackPressed logs it.
     */
    public int clickCount=0;
    public Dialog previewDialog;
    public ImageView previewImage,closeButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_gallery_images);
        // The starting intent must carry extras with "folder_name", or getExtras() returns null
        // and this line throws.
        folderName = getIntent().getExtras().getString("folder_name");
        loader = new ProgressHudHolder(this);
        loader.showProgress();
        folderList  = findViewById(R.id.gallery_images_list);
        folderLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Shared with GalleryResponseListener, which appends the parsed items to this same list.
        folders = new ArrayList<GalleryItem>();
        AppConfig lang_pref=new AppConfig(getApplicationContext());
        HashMap<String, String> lcode=lang_pref.getSchoolInfo();
        apiPath = lcode.get("api_path");
        dbName = lcode.get("dbname");
        String pref_session = lcode.get("default_session");
        folderList.setLayoutManager(folderLayoutManager);

        // The folder name is URL-encoded before being appended after "&gallery_name=", so "Sports
        // Day" is sent as "Sports%20Day".
        String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.gallery)).append(dbName).append("&gallery_name="),Uri.encode(folderName),"Get_Gallery: ");
        // Method 0 is GET. The retry policy allows a 150000 ms timeout, one retry and a backoff
        // multiplier of 1.0.
        Request stringRequest = new StringRequest(0, url,
                new GalleryResponseListener(this), new GalleryImagesErrorListener(this));stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,1,1.0f));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
    @Override
    public void onBackPressed() {
        Log.e("onBackPressed: ", String.valueOf(clickCount));
        // Back starts a new StudentGallery instead of relying on the back stack.
        Intent intent = new Intent(getApplicationContext(), StudentGallery.class);
        startActivity(intent);
        finish();
    }
    public class FolderAdapter extends RecyclerView.Adapter{

        public ArrayList<GalleryItem> folders;
        public Context context;
        // Outer activity, used by the item click listener
        public final GalleryImages galleryImages = GalleryImages.this;
        public FolderAdapter(ArrayList<GalleryItem> ExamModels, Context c) {
            folders = ExamModels;
            context = c;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  v = LayoutInflater.from(context).inflate(R.layout.student_app_gallery_folder_item, parent, false) ;
            return new FolderViewHolder(v);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            FolderAdapter.FolderViewHolder folviewHolder = (FolderAdapter.FolderViewHolder) holder;
            Log.e("onBindViewHolder: ", folders.get(i).galleryImage);
            folviewHolder.folderNameText.setText(folders.get(i).galleryName);
            folviewHolder.folderDateText.setText(folders.get(i).galleryDate);
            Glide.with(GalleryImages.this.getApplicationContext()).load(folders.get(i).galleryImage).into(folviewHolder.folderImage);
            // A new listener bound to position i is attached on every bind, so a recycled row
            // always previews its current item.
            folviewHolder.folderImage.setOnClickListener(new FolderClickListener(this,i));
        }
        @Override
        public int getItemCount() {
            Log.e("getItemCount: ", String.valueOf(folders.size()));
            return folders.size();
        }

        public class FolderViewHolder extends RecyclerView.ViewHolder {

            public TextView folderNameText,folderDateText;
            public ImageView folderImage;
            public FolderViewHolder(View itemView) {
                super(itemView);
                CardView folderCard = itemView.findViewById(R.id.gallery_folder_card);
                folderImage  = itemView.findViewById(R.id.folder_image);
                folderNameText = itemView.findViewById(R.id.folder_name);
                folderDateText = itemView.findViewById(R.id.folder_date);

            }
        }
    }

}
