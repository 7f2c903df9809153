/*
 * Lists the subjects that have important videos for the student's class. onCreate reads the school
 * settings and the student session, and maps the stored class name to a stage word. While the
 * static loadState is 0, it queues a StudentParamsRequest with SubjectResponseListener and
 * VideoErrorListener; otherwise it shows the static videoSubjects list straight away. The inner
 * VideoSubjectAdapter draws each subject as a card, and its click listener depends on the stage:
 * SubjectClickListener for PreSchool, First and Second, and ChapterClickListener for everything
 * else. Back returns to Student_Dashboard.
 */
package school.smartclass.StudentApp.ImportantVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.school.AppConfig;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import net.rentarex.VolleySingleton;

import app.videolist.StudentParamsRequest;
import app.videolist.TextItem;
import app.videolist.VideoErrorListener;

public class StudentImportantVideo extends AppCompatActivity {

    /**
     * Its progress display is shown at the start of onCreate. On the cached path it is dismissed
     * in this class.
     */
    public ProgressHudHolder sessionHelper;
    public RecyclerView videoSubjectList;
    public String classStage;
    public String medium, board, shift,studentGroup,studentStream;
    public String defaultSession,pendingValue;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Static, like loadState, so both outlive a single instance of the screen and are shared by
     * every later one in the same process.
     */
    public static ArrayList<TextItem> videoSubjects;

    /**
     * Defaults to 0 and is only read here. A nonzero value makes onCreate reuse videoSubjects
     * instead of fetching.
     */
    public static int loadState;

    public String studentClass, dbName, apiPath;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_student_important_video);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        videoSubjectList=findViewById(R.id.imp_video_sub_list);
        videoSubjectList.setLayoutManager(layoutManager);
        sessionHelper = new ProgressHudHolder(this);
        sessionHelper.showProgress();

        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> settings = config.getSchoolInfo();
        apiPath = settings.get("api_path");
        dbName = settings.get("dbname");
        defaultSession = settings.get("default_session");
        Log.e("onCreate: ", apiPath);

        StudentPrefs prefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> userDetails = prefs.getDetails();
        String studentId = userDetails.get("student_id");
        studentClass = userDetails.get("student_class");

        String classSection = userDetails.get("Key_student_class_section");
        studentGroup = userDetails.get("student_class_group");
        studentStream = userDetails.get("student_class_stream");
        medium = userDetails.get("medium");
        board = userDetails.get("board");
        shift = userDetails.get("shift");

        // Matching ignores letter case, so "3rd" maps to "Third". A class not in this chain leaves
        // classStage null, and the adapter then treats it like the higher classes.
        if (studentClass.equalsIgnoreCase("NURSERY") ||
                studentClass.equalsIgnoreCase("LKG") ||
                studentClass.equalsIgnoreCase("UKG") ||
                studentClass.equalsIgnoreCase("PRE SCHOOL"))
            classStage = "PreSchool";
        else if (studentClass.equalsIgnoreCase("1ST"))
            classStage = "First";
        else if (studentClass.equalsIgnoreCase("2ND"))
            classStage = "Second";
        else if (studentClass.equalsIgnoreCase("3RD"))
            classStage = "Third";
        else if (studentClass.equalsIgnoreCase("4TH"))
            classStage = "Fourth";
        else if (studentClass.equalsIgnoreCase("5TH"))
            classStage = "Fifth";
        else if (studentClass.equalsIgnoreCase("6TH"))
            classStage = "Sixth";
        else if (studentClass.equalsIgnoreCase("7TH"))
            classStage = "Seventh";
        else if (studentClass.equalsIgnoreCase("8TH"))
            classStage = "Eights";
        else if (studentClass.equalsIgnoreCase("9TH"))
            classStage = "Ninth";
        else if (studentClass.equalsIgnoreCase("10TH"))
            classStage = "Tenth";
        else if (studentClass.equalsIgnoreCase("11TH"))
            classStage = "Eleventh";
        else if (studentClass.equalsIgnoreCase("12TH"))
            classStage = "Twelfth";

        if (loadState == 0) {
            // A fresh empty static list replaces any previous one before the request is queued.
            videoSubjects=new ArrayList<TextItem>();
            String subjectsUrl = apiPath + getString(R.string.imp_video_subject);
            Log.e("Get_imp_Video_Subject: ", subjectsUrl);

            // 150000 ms timeout, one retry, multiplier 1. Volley grows the timeout by timeout ×
            // multiplier, so the retry waits 150000 + 150000 = 300000 ms.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(150000, 1, 1);

            Request subjectsRequest = new StudentParamsRequest(this, Request.Method.POST, subjectsUrl,
                    new SubjectResponseListener(this),
                    new VideoErrorListener(this));
            // retry policy of the request
            subjectsRequest.setRetryPolicy(retryPolicy);
            VolleySingleton.getInstance(getApplicationContext()).add(subjectsRequest);
        } else {
            // No request is made on this path, so the progress display is dismissed here and the
            // adapter is built from the list kept earlier.
            sessionHelper.hud.dismiss();
            VideoSubjectAdapter subjectAdapter = new VideoSubjectAdapter(videoSubjects, getApplicationContext());
            videoSubjectList.setAdapter(subjectAdapter);
            videoSubjectList.setHasFixedSize(true);
        }
    }

    public class VideoSubjectAdapter extends RecyclerView.Adapter<VideoSubjectAdapter.VideoSubjectViewHolder> {

        public ArrayList<TextItem> videos;
        public Context context;
        // the screen, for the click listeners (the chosen subject and the class stage)
        public StudentImportantVideo owner = StudentImportantVideo.this;

        @Override
        public VideoSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent for layout parameters but does not attach, because
            // RecyclerView attaches rows itself.
            View rowItem = LayoutInflater.from(context).inflate(R.layout.student_app_important_video_subject_item, parent, false);
            VideoSubjectViewHolder solv = new VideoSubjectViewHolder(rowItem);
            return solv;
        }

        @Override
        public void onBindViewHolder(VideoSubjectViewHolder holder, final int position) {
            holder.subjectNameView.setText(videos.get(position).text);
            // Putting the constants on the left makes a null classStage take the else branch. For
            // example, "LKG" becomes PreSchool and gets SubjectClickListener, while "9TH" becomes
            // Ninth and gets ChapterClickListener.
            if ("PreSchool".equalsIgnoreCase(classStage) || "First".equalsIgnoreCase(classStage) || "Second".equalsIgnoreCase(classStage) ) {
                // A new listener is made on each bind, carrying the adapter and the position being
                // bound.
                holder.cardView.setOnClickListener(new SubjectClickListener(this, position));
            } else {
                holder.cardView.setOnClickListener(new ChapterClickListener(this, position));
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        public class VideoSubjectViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public TextView subjectNameView;

            public VideoSubjectViewHolder(View itemView) {
                super(itemView);
                cardView=itemView.findViewById(R.id.subject_video_card);
                subjectNameView=itemView.findViewById(R.id.imp_vid_subject_name);
            }
        }

        /**
         * Keeps the list reference it is given, so the adapter shows whatever that list holds.
         */
        public VideoSubjectAdapter(ArrayList<TextItem> videos, Context context) {
            this.videos = videos;
            this.context = context;
        }
    }

    /**
     * Same as onBackPressed: starts a fresh Student_Dashboard and finishes this screen.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

}
