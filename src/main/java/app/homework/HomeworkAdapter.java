/*
 * Shows a list of ClassWorkItem entries as homework rows: upload date, subject and text. Each
 * item's fileInfo string is split on "---" into a flag, a text and a file URL. When the flag is
 * "yes", a download button appears, labelled View or Download depending on whether the file
 * already exists in the app's download folder. Each bind creates fresh click listeners that
 * capture the position, so the detail and file handlers read back from this adapter's items and
 * context. The constructor registers a download-complete receiver on the given context, and
 * onDetachedFromRecyclerView unregisters it, so one registration is paired with one detach.
 */
package app.homework;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.homework2.ClassWorkItem;

import school.smartclass.StudentApp.ClassWork.ClassWorkList;

import school1.babaschool.R;

public class HomeworkAdapter extends RecyclerView.Adapter {
    /**
     * Read by index from both click listeners, so a position captured at bind time must still be
     * valid when the click happens.
     */
    public ArrayList<ClassWorkItem> items;
    public Context context;
    /**
     * These are shared across rows: allowUpload and fileUrl hold the values of the most recently
     * bound row, and note holds the URL of the last clicked file.
     */
    public String note, allowUpload, fileUrl;
    /**
     * Holds the split fileInfo of the last bound row only, which is why HomeworkFileClickListener
     * splits the string again itself.
     */
    public String[] parts;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.student_app_homework_list_item, parent, false);
        return new HomeworkViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeworkViewHolder homeworkViewHolder = (HomeworkViewHolder) holder;
        homeworkViewHolder.uploadDateText.setText(items.get(position).uploadDate);
        homeworkViewHolder.subjectText.setText(items.get(position).subject);
        homeworkViewHolder.submitButton.setText("Classwork Detail");
        String fileInfo = items.get(position).fileInfo;
        // The button is hidden before the branches run so a recycled view never keeps the
        // visibility of the row it showed before.
        homeworkViewHolder.downloadButton.setVisibility(View.GONE);
        if (fileInfo != "") {
            Log.e("remakr", fileInfo);
            parts = fileInfo.split("---");
            if (parts[0].equalsIgnoreCase("yes")) {
                allowUpload = parts[0];
                homeworkViewHolder.homeworkText.setText(parts[1]);
                fileUrl = parts[2];
                Log.e("url", fileUrl);
                // The local name is the last URL segment, "ch2.pdf" in the example.
                // HomeworkFileClickListener builds the same path, so both must stay in step.
                String[] name = fileUrl.split("/");
                String fileName = name[name.length - 1];
                String file = ClassWorkList.downloadDirectory + "/Acme Classroom/" + fileName;
                File newFile = new File(file);
                // Only existence is checked here, so a zero-length file still shows View, while
                // the click handler treats it as not downloaded.
                if (newFile.exists()) {
                    homeworkViewHolder.downloadButton.setText("View");
                    homeworkViewHolder.downloadButton.setBackgroundColor(Color.parseColor("#00ff00"));
                } else {
                    homeworkViewHolder.downloadButton.setText("Download");
                    homeworkViewHolder.downloadButton.setBackgroundColor(Color.parseColor("#ff0000"));
                }
                if (allowUpload.equalsIgnoreCase("Yes")) {
                    homeworkViewHolder.downloadButton.setVisibility(View.VISIBLE);
                    // The holder is passed along so the listener can relabel this row's button to
                    // View as soon as it starts a download.
                    homeworkViewHolder.downloadButton.setOnClickListener(new HomeworkFileClickListener(this, position, homeworkViewHolder));
                } else {
                    homeworkViewHolder.downloadButton.setVisibility(View.GONE);
                }
            } else {
                // Rows without the "yes" flag show the whole fileInfo string as text and keep the
                // button hidden and blank.
                homeworkViewHolder.downloadButton.setText("");
                homeworkViewHolder.downloadButton.setBackgroundColor(Color.parseColor("#000000"));
                homeworkViewHolder.downloadButton.setVisibility(View.GONE);
                homeworkViewHolder.homeworkText.setText(fileInfo);
            }
        } else {
            homeworkViewHolder.downloadButton.setVisibility(View.GONE);
        }
        // Every row gets a detail handler, whatever its fileInfo holds.
        homeworkViewHolder.submitButton.setOnClickListener(new ClassworkDetailClickListener(this, position));
    }


    public class HomeworkViewHolder extends RecyclerView.ViewHolder {
        public Button downloadButton, submitButton;
        public TextView homeworkText, subjectText, uploadDateText;

        public HomeworkViewHolder(View itemView) {
            super(itemView);
            downloadButton = itemView.findViewById(R.id.homework_file_download);
            submitButton = itemView.findViewById(R.id.homework_submit);
            LinearLayout layout = itemView.findViewById(R.id.homework_list_item);
            homeworkText = itemView.findViewById(R.id.homework);
            uploadDateText = itemView.findViewById(R.id.upload_date);
            subjectText = itemView.findViewById(R.id.homework_subject);
        }
    }

    /**
     * Kept as a field so onDetachedFromRecyclerView can unregister the very instance the
     * constructor registered.
     */
    public BroadcastReceiver downloadReceiver;

    public HomeworkAdapter(ArrayList<ClassWorkItem> arrayList, Context context) {
        // download-complete receiver, registered on the context the adapter is given
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra defaults to -1 when the broadcast carries no download id.
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                if (0l == referenceId) {

                    Toast toast = Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT);

                    toast.show();
                }
            }
        };
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The three-argument registerReceiver with Context.RECEIVER_EXPORTED exists only from API
        // 33, so older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(downloadReceiver, downloadFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadReceiver, downloadFilter);
        }
        // Registration above uses the constructor's context parameter, which is then stored here
        // as well. The receiver is therefore registered and unregistered on the same context.
        this.items = arrayList;
        this.context = context;
        // The folder is created up front so later existence checks and downloads target a
        // directory that exists. mkdirs also creates missing parents, and its result is not
        // checked.
        File file = new File(ClassWorkList.downloadDirectory + "/Acme Classroom");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    // the screen closes, or shows a new list: the download receiver goes with this list
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Unregistering a receiver that is no longer registered throws IllegalArgumentException,
        // so a second detach needs a new registration first.
        context.unregisterReceiver(downloadReceiver);
    }
}
