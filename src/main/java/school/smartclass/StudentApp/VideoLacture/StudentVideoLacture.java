/*
 * Lists the student's subjects, read from StudentPrefs, as a vertical RecyclerView of cards.
 * Tapping a card opens VideoLactureVideolist for that subject, passing its name in the
 * "subject_name" extra. The list is built once in onCreate. The dashboard button handler and the
 * back key both start Student_Dashboard and finish this activity, so this screen does not stay on
 * the back stack.
 */
package school.smartclass.StudentApp.VideoLacture;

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

import app.school.AppConfig;

import base.BaseActivity;

import studentui.StudentPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class StudentVideoLacture extends BaseActivity {
    public RecyclerView subjectList;
    public RecyclerView.LayoutManager layoutManager;
    public StudentPrefs studentSession;
    public String apiPath;

    /**
     * It is public and takes a single View, which is the signature Android requires for a handler
     * named in a layout's onClick attribute. It navigates the same way as onBackPressed.
     */
    public void go_to_dashbord(View v){
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }

    /**
     * Replaces the default back behaviour. It opens Student_Dashboard and then finishes this
     * screen, instead of only closing it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_appt_video_lacture_activity);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        subjectList = findViewById(R.id.vl_subject_list);
        subjectList.setLayoutManager(layoutManager);
        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> params = appConfig.getSchoolInfo();
        // api_path is stored and logged here. The video request itself is made by
        // VideoLactureVideolist, which reads AppConfig again.
        apiPath = params.get("api_path");
        String commonDB = params.get("dbname");
        String defaultSession = params.get("default_session");
        String sessionName = params.get("default_session");
        Log.e("onCreate: ", apiPath);

        studentSession = new StudentPrefs(getApplicationContext());
        HashMap<String,String> data = studentSession.getStudentInfo();
        String studentID = data.get("student_id");
        String className = data.get("student_class");
        String classSection = data.get("Key_student_class_section");
        String classGroup = data.get("student_class_group");
        String classStream = data.get("student_class_stream");
        String medium = data.get("medium");
        String board = data.get("board");
        String shift = data.get("shift");

        // The rows come only from StudentPrefs.getSubjects. An empty list gives an empty screen
        // with no message.
        ArrayList<String> subjects = studentSession.getSubjects();
        StudentSubjectAdapter adapter = new StudentSubjectAdapter(subjects, getApplicationContext());
        subjectList.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring.
        subjectList.setHasFixedSize(true);
    }


    /**
     * Adapter over the subject name list. It keeps the list it was given without copying it.
     */
    public class StudentSubjectAdapter extends RecyclerView.Adapter {
        public ArrayList<String>  subjects;
        public Context context;
        public StudentSubjectAdapter ( ArrayList<String>  subs,Context c){
            subjects = subs;
            context = c;
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }

        /**
         * Caches one row's card, fixed label and name TextView, so binding does not repeat
         * findViewById.
         */
        public class SubjectViewHolder extends RecyclerView.ViewHolder{
            public TextView subjectName, subjectType;
            public CardView subjectCard;


            public SubjectViewHolder (View view){
                super(view);
                subjectCard = view.findViewById(R.id.subject_video_card);
                subjectType  = view.findViewById(R.id.subject_type);
                subjectName  = view.findViewById(R.id.imp_vid_subject_name);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.student_app_video_lecture_subject_item, parent, false);
            StudentSubjectAdapter.SubjectViewHolder vh  = new StudentSubjectAdapter.SubjectViewHolder(itemView);
            return  vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
           final StudentSubjectAdapter.SubjectViewHolder  subjectViewHolder = (StudentSubjectAdapter.SubjectViewHolder) holder;
            // Every row gets the same fixed label. Only the name changes with position.
            subjectViewHolder.subjectType.setText("Video Lecture Subject");
            subjectViewHolder.subjectName.setText(subjects.get(position));
            // The listener captures the position the row was bound at. Tapping logs that subject
            // and opens its video list. The "subject_name" key must match the one
            // VideoLactureVideolist.onCreate reads.
            subjectViewHolder.subjectCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("subject_name: ", subjects.get(position));
                    Intent toStudentCB = new Intent(getApplicationContext(),VideoLactureVideolist.class);
                    toStudentCB.putExtra("subject_name",subjects.get(position));
                    toStudentCB.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(toStudentCB);
                }
            });
        }
    }
}
