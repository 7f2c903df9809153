/*
 * Binds a list of homework items to RecyclerView rows, each showing the homework text, upload date
 * and subject with a download/view button and a submit button. Taps go to
 * HomeworkFileClickListener and HomeworkSubmitClickListener, which read this adapter's list and
 * context and write its fileUrl and homeworkId fields. The constructor creates the download folder
 * and registers a download-complete receiver on the context, and onDetachedFromRecyclerView
 * unregisters it, so the two calls pair up one-to-one. A row's button label depends on whether the
 * file named by the URL's last path segment already exists in that folder.
 */
package app.homework2;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.school.AppConfig;
import school.smartclass.StudentApp.HomeWork.HomeworkActivity;
import studentui.StudentPrefs;

import school1.babaschool.R;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.HomeworkViewHolder> {

    public List<ClassWorkItem> homeworks;
    public Context context;
    /**
     * Scratch fields written by the bind pass and the click listeners; each holds whatever the
     * most recent bind or click set, not a per-row value.
     */
    public String fileUrl,homeworkId,hasFile;

    public HomeworkAdapter(List<ClassWorkItem> homeworks, Context context) {
        this.homeworks = homeworks;
        this.context = context;

        // Creates the folder that both onBindViewHolder and HomeworkFileClickListener look in;
        // mkdirs also creates any missing parent folders.
        File file = new File(HomeworkActivity.downloadDir + "/Acme Classroom");
        if (!file.exists()) {
            file.mkdirs();
        }

        AppConfig config = new AppConfig(context);
        HashMap<String, String> urlDb = config.getSchoolInfo();
        String dbName = urlDb.get("dbname");
        String apiPath = urlDb.get("api_path");

        StudentPrefs studentPrefs = new StudentPrefs(context);
        HashMap<String, String> studentIdMap = studentPrefs.getStudentDetails();
        String studentId = studentIdMap.get("student_id");
        String studentClass = studentIdMap.get("student_class");
        String studentSection = studentIdMap.get("Key_student_class_section");

        // "Download Completed" when the download manager reports a finished download
        IntentFilter downloadComplete = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Context.RECEIVER_EXPORTED exists only from API 33, so older releases use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, downloadComplete, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, downloadComplete);
        }
    }

    @NonNull
    @Override
    public HomeworkAdapter.HomeworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_homework_list_item,parent,false);
        return new HomeworkAdapter.HomeworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeworkAdapter.HomeworkViewHolder holder, int position) {
        holder.homeworkText.setText(homeworks.get(position).homework);
        holder.uploadDateText.setText(homeworks.get(position).uploadDate);
        holder.subjectText.setText(homeworks.get(position).subject);

        // This overwrites the shared field on every bind, so it holds the flag of the row bound
        // last.
        hasFile = homeworks.get(position).hasFile;

        String url = homeworks.get(position).fileUrl;
            Log.e("url", url);
            String str[] = null;

            // The file name is the URL's last path segment: "files/week1/notes.pdf" splits into
            // three parts and gives "notes.pdf", the same name the click listener derives.
            str = url.split("/");
            String filename = str[str.length - 1];
        String fullPath = HomeworkActivity.downloadDir + "/Acme Classroom/"+filename;
            File filer = new File(fullPath);
            // Both branches set the text and the colour because recycled holders keep the previous
            // row's state: a file on disk gives a green "View" button, otherwise a red "Download"
            // one.
            if (filer.exists()) {


                holder.downloadButton.setText("View");
                holder.downloadButton.setBackgroundColor(Color.parseColor("#00ff00"));
            } else {
                holder.downloadButton.setText("Download");
                holder.downloadButton.setBackgroundColor(Color.parseColor("#ff0000"));
            }


        // Only rows flagged "Yes", in any letter case, get a visible, clickable button; the
        // listener captures the position and holder at bind time.
        if(hasFile.equalsIgnoreCase("Yes"))
        {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setOnClickListener(new HomeworkFileClickListener(this, position, holder));
        } else
        {
            holder.downloadButton.setVisibility(View.GONE);

        }

        // Every row gets a submit listener, whether or not it has a file.
        holder.submitButton.setOnClickListener(new HomeworkSubmitClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return homeworks.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their values.
     */
    public class HomeworkViewHolder extends RecyclerView.ViewHolder {
        public Button downloadButton, submitButton;
        public TextView homeworkText;
        public TextView uploadDateText;
        public TextView subjectText;
        public HomeworkViewHolder(@NonNull View itemView) {
            super(itemView);

            downloadButton = itemView.findViewById(R.id.homework_file_download);
            submitButton = itemView.findViewById(R.id.homework_submit);
            LinearLayout linearLayout = itemView.findViewById(R.id.homework_list_item);

            homeworkText = itemView.findViewById(R.id.homework);
            uploadDateText = itemView.findViewById(R.id.upload_date);
            subjectText = itemView.findViewById(R.id.homework_subject);
        }
    }

    // Finish download.
    // the screen closes, or shows a new list: the download receiver goes with this list
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        context.unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no download id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (0 == downloadId) {
                Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }
    };

}
