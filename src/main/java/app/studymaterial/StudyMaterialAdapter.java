/*
 * Lists study-material items in a RecyclerView and shows, for each row, whether its file is
 * already in the local material folder. The constructor registers a download-complete receiver on
 * the given context and creates that folder. onDetachedFromRecyclerView unregisters the receiver,
 * so each adapter should be attached and detached once. onBindViewHolder derives the file name
 * from the item URL and attaches a StudyMaterialClickListener, which reads items and writes
 * selectedUrl back on this adapter.
 */
package app.studymaterial;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import school.smartclass.StudentApp.StudyMaterial.StudyMaterialActivity;

import school1.babaschool.R;

public class StudyMaterialAdapter extends RecyclerView.Adapter {

    public List<StudyMaterialItem> items;
    public Context context;
    /**
     * Set by the click listener to the URL of the last tapped row; binding only logs it.
     */
    public String selectedUrl;
    /**
     * Created before registration in the constructor, and this same instance must be passed to
     * unregisterReceiver.
     */
    public BroadcastReceiver onDownloadComplete;

    public StudyMaterialAdapter(List<StudyMaterialItem> items, Context context) {
        onDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //Fetching the download id received with the broadcast
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (0 == id) {
                    Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                    Log.e("onReceive:", "Dowloade File");
                }
            }
        };

        this.items = items;
        this.context = context;

        IntentFilter downloadComplete = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the three-argument form with an export flag is used; exported lets the
        // system download service's broadcast reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(onDownloadComplete, downloadComplete, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(onDownloadComplete, downloadComplete);
        }

        // Built from the same base path as the existence checks in onBindViewHolder and the click
        // listener, so if the folder is missing every row shows the download icon.
        File file = new File(StudyMaterialActivity.file + "/Acme Classroom");
        if (!file.exists()) file.mkdirs();
    }

    // the screen closes, or shows a new list: the download receiver goes with this list
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        context.unregisterReceiver(onDownloadComplete);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_app_study_material_item_layout, parent, false);
        return new StudyMaterialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudyMaterialViewHolder viewHolder = (StudyMaterialViewHolder) holder;

        viewHolder.fileNameView.setText(items.get(position).fileName);
        viewHolder.uploadDateView.setText(items.get(position).uploadDate);
        viewHolder.subjectView.setText(items.get(position).subject);
        String url = items.get(position).url;
        String fileType = items.get(position).fileType;

        Log.e("url", url);
        Log.e("file_type", fileType);

        String[] imageUrlArray = url.split("/");

        String fileName = imageUrlArray[imageUrlArray.length - 1];

        // check if file exists
        File file = new File(StudyMaterialActivity.file + "/Acme Classroom/" + fileName);

        // Both icons are set in each branch because holders are reused across positions and could
        // keep another row's visibility.
        if (file.exists()) {
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.showButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.showButton.setVisibility(View.GONE);
        }

        Log.e("devtag", "onBindViewHolder: " + selectedUrl);

        // A fresh listener per bind captures this position and holder, so it relies on items
        // keeping the same order until the next bind.
        viewHolder.itemLayout.setOnClickListener(new StudyMaterialClickListener(this, position, fileName, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StudyMaterialViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public TextView fileNameView, uploadDateView, subjectView;
        public ImageView downloadButton, showButton;

        public StudyMaterialViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.study_material_item);
            fileNameView = itemView.findViewById(R.id.file_name);
            uploadDateView = itemView.findViewById(R.id.upload_date);
            subjectView = itemView.findViewById(R.id.study_material_subject);
            downloadButton = itemView.findViewById(R.id.download_study_material);
            showButton = itemView.findViewById(R.id.show_study_material);

        }
    }
}
