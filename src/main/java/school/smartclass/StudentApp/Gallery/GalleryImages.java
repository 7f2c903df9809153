/*
 * Shows the images of the folder picked on the folder screen. onCreate reads the folder name from
 * the intent, shows a progress HUD and sends a GET request; GalleryImagesResponse then hides the
 * HUD, fills the images list with that folder's entries and attaches an ImageAdapter. Each bound
 * row gets preview and download listeners that reach this activity through the adapter's outer
 * field, and the preview dialog's views are kept in public fields that the preview listener sets.
 */
package school.smartclass.StudentApp.Gallery;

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

import app.gallery.GalleryImagesErrorListener;
import app.gallery.GalleryItem;

import studentui.ProgressHudHolder;

import school1.babaschool.R;

/**
 * Images of one gallery folder
 */
public class GalleryImages extends AppCompatActivity {

    public String dbName;
    public String apiPath;
    /**
     * Shown in onCreate before the request goes out; GalleryImagesResponse hides it on each of its
     * paths.
     */
    public ProgressHudHolder loader;
    public RecyclerView imagesList;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Filled by GalleryImagesResponse and handed by reference to the adapter, so both read the
     * same list.
     */
    public ArrayList<GalleryItem> images;
    public String folderName;
    /**
     * Incremented by ImagePreviewClickListener for every preview opened; only read when logging in
     * onBackPressed.
     */
    public int clickCount=0;
    /**
     * Rebuilt on each preview tap; ImagePreviewClickListener writes it together with currentImage
     * and cancelButton.
     */
    public Dialog previewDialog;
    public ImageView currentImage;
    public ImageView cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_gallery_images);
        // Requires the launching intent to carry extras with "folder_name", as FolderClickListener
        // supplies; with no extras, getExtras() returns null and this line throws.
        folderName=getIntent().getExtras().getString("folder_name");
        loader=new ProgressHudHolder(GalleryImages.this);
        loader.showProgress();

        imagesList=findViewById(R.id.gallery_images_list);
        layoutManager=new LinearLayoutManager(GalleryImages.this,LinearLayoutManager.VERTICAL,false);
        images=new ArrayList<>();
        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> mSchoolIds = appConfig.getSchoolInfo();
        apiPath = mSchoolIds.get("api_path");
        dbName = mSchoolIds.get("dbname");
        String session = mSchoolIds.get("default_session");
        imagesList.setLayoutManager(layoutManager);
        // Builds the request URL for this folder and logs it
        String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.gallery))
                .append(dbName).append("&gallery_name="), Uri.encode(folderName), "Get_Gallery: ");
        // The URL above carries the folder name passed through Uri.encode, so "Annual Day" is sent
        // as "Annual%20Day".
        StringRequest getGalleryResponse = new StringRequest(Request.Method.GET,
                url,
                new GalleryImagesResponse(GalleryImages.this),
                new GalleryImagesErrorListener(GalleryImages.this));
        // With Volley's DefaultRetryPolicy this means a 150000 ms initial timeout and one retry
        // with the default backoff multiplier.
        getGalleryResponse.setRetryPolicy(new DefaultRetryPolicy(150000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).add(getGalleryResponse);
    }

    /**
     * Does not call super: it starts StudentGallery again and finishes this screen, so back leads
     * to a newly opened folder list rather than to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Log.e("onBackPressed: ",String.valueOf(clickCount));
            startActivity(new Intent(getApplicationContext(), StudentGallery.class));
            finish();
    }

    /**
     * Adapter for the images of a gallery folder
     */
    public class ImageAdapter extends RecyclerView.Adapter {

        /**
         * The same list object the activity holds; the click listeners index into it by position.
         */
        public ArrayList<GalleryItem> images;
        public Context context;
        // Owning activity, used by the click listeners
        final GalleryImages outer = GalleryImages.this;

        public ImageAdapter(ArrayList<GalleryItem> images, Context context) {
            this.images = images;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the folder-item layout that StudentGallery's adapter also inflates.
            View v = LayoutInflater.from(context).inflate(R.layout.student_app_gallery_folder_item,
                    parent, false);
            return new ImageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ImageViewHolder holder=(ImageViewHolder)viewHolder;
            Log.e("onBindViewHolder: ",images.get(position).galleryImage);
            holder.folderName.setText(images.get(position).galleryName);
            holder.folderDate.setText(images.get(position).galleryDate);

            // The download icon is made visible for image rows here; the folder list, which shares
            // this layout, never changes it.
            holder.downloadButton.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext())
                    .load(images.get(position).galleryImage)
                    .into(holder.folderImage);
            // A new listener holding this row's position is attached on every bind, replacing the
            // one from any earlier item the recycled holder showed.
            holder.folderImage.setOnClickListener(new ImagePreviewClickListener(ImageAdapter.this,position));


            holder.downloadButton.setOnClickListener(new DownloadClickListener(ImageAdapter.this,position));
        }



        @Override
        public int getItemCount() {
            Log.e("getItemCount: ",String.valueOf(images.size()));
            return images.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView folderImage;
            public TextView folderName;
            public TextView folderDate;
            public ImageView downloadButton;

            public ImageViewHolder(View itemView) {
                super(itemView);
                CardView folderCard=itemView.findViewById(R.id.gallery_folder_card);
                folderImage=itemView.findViewById(R.id.folder_image);
                folderName=itemView.findViewById(R.id.folder_name);
                folderDate=itemView.findViewById(R.id.folder_date);
                downloadButton=itemView.findViewById(R.id.download_galley);
            }
        }
    }
}
