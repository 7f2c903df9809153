/*
 * Lists the students of one class so a teacher can upload or view photos of each student, the
 * father and the mother/guardian. onCreate reads class, section, group and stream from the intent
 * and takes the API path and default session from AppConfig. It then posts a Volley request whose
 * ProfileResponseListener and ProfileUpdateErrorListener receive this activity. Each row wires six
 * buttons to listeners that get the adapter and the row position. The adapter's activity field
 * lets those listeners read this activity's class details.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import app.school.AppConfig;

import app.upload.ProfileUpdateErrorListener;
import app.upload.ProfileUpdateRequest;
import app.upload.StudentClassInfo;

import util.UrlBuilder;

import studentui.ProgressHudHolder;

import java.util.ArrayList;
import java.util.HashMap;

import school1.babaschool.R;

public class ProfileUpdate extends AppCompatActivity {
    public RecyclerView studentList;
    /**
     * Starts empty in onCreate, which only builds the list view and sends the request.
     */
    public ArrayList<StudentClassInfo> students;
    public ProgressHudHolder loader;
    public String className, sectionName , groupName, streamName;
    public String apiPath, dbName, defaultSession;
    public Intent intent;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), DocumentDashBoard.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_student_photo_profile_update);
        studentList     = findViewById(R.id.profile_update_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProfileUpdate.this, RecyclerView.VERTICAL, false);
        studentList.setLayoutManager(linearLayoutManager);
        studentList.setNestedScrollingEnabled(false);
        students = new ArrayList<>();

        intent = getIntent();
        // getExtras() must be non-null. Absent keys give null class details, which are then logged
        // and kept for the listeners.
        className = intent.getExtras().getString("class");
        sectionName = intent.getExtras().getString("section");
        groupName = intent.getExtras().getString("group");
        streamName = intent.getExtras().getString("stream");
        Log.e("StudentCreadential: ", className + "\n" + sectionName + "\n" + groupName + "\n" + streamName );

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String , String> map = appConfig.getSchoolInfo();
        this.apiPath = map.get("api_path");
        this.dbName = map.get("dbname");
        this.defaultSession = map.get("default_session");
        loader      = new ProgressHudHolder(ProfileUpdate.this);
        // The URL is the school's api_path followed by the get_student_list string resource.
        String getStudentList = UrlBuilder.begin(loader).append(apiPath)
                .append(getString(R.string.get_student_list)).toString();
        Log.e("GetStudentDetail: ", getStudentList );

        ProfileUpdateRequest updateRequest = new ProfileUpdateRequest(ProfileUpdate.this, Request.Method.POST, getStudentList,
                new ProfileResponseListener(ProfileUpdate.this), new ProfileUpdateErrorListener(ProfileUpdate.this));

        // Same policy as the upload screen: 150000 ms first, then one retry at 300000 ms, since
        // Volley grows the timeout by timeout × 1.0.
        updateRequest.setRetryPolicy(new DefaultRetryPolicy(150000 , 1 , 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(updateRequest);
    }
    public void go_to_teacher_dashboard(View v) {
        // Goes to DocumentDashBoard, the same target as the back key, and finishes this screen.
        startActivity(new Intent(getApplicationContext(), DocumentDashBoard.class));
        finish();
    }
    /**
     * Binds each StudentClassInfo to a row with an id label, a name label and upload and show
     * buttons for the student, father and mother.
     */
    public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.StudentViewHolder>
    {
        public Context context;
        public ArrayList<StudentClassInfo> items;
        // Outer activity, read by the click listeners for the class details
        public final ProfileUpdate activity = ProfileUpdate.this;

        public ProfileAdapter(ArrayList<StudentClassInfo> items, Context context){
            this.items = items;
            this.context = context;
        }

        public class StudentViewHolder extends RecyclerView.ViewHolder {

            public Button studentPhotoUpload, studentPhotoShow;
            public Button motherPhotoUpload, motherPhotoShow;
            public Button fatherPhotoUpload, fatherPhotoShow;
            public TextView studentIdText, studentNameText;

            public StudentViewHolder(View view) {
                super(view);
                studentPhotoUpload  = view.findViewById(R.id.student_photo_upload);
                studentPhotoShow    = view.findViewById(R.id.student_photo_show);
                motherPhotoUpload   = view.findViewById(R.id.mother_photo_upload);
                motherPhotoShow     = view.findViewById(R.id.mother_photo_show);
                fatherPhotoUpload   = view.findViewById(R.id.father_photo_upload);
                fatherPhotoShow     = view.findViewById(R.id.father_photo_show);
                studentIdText       = view.findViewById(R.id.pstudent_id);
                studentNameText     = view.findViewById(R.id.pstudent_name);
            }
        }

        @Override
        public StudentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view               = inflater.inflate(R.layout.teacher_app_student_photo_profile_update_item, viewGroup, false);
            ProfileAdapter.StudentViewHolder vh = new StudentViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(StudentViewHolder studentViewHolder, final int position) {
            // The id label shows studentSection and the name label shows studentClass. Other
            // fields of the same object decide which show buttons appear below.
            studentViewHolder.studentIdText.setText(items.get(position).studentSection);
            studentViewHolder.studentNameText.setText(items.get(position).studentClass);
            // Each bind attaches new listeners holding this bind's position, replacing any left
            // from the row this holder showed before. The mother buttons use the Guardian
            // listeners.
            studentViewHolder.studentPhotoUpload.setOnClickListener(new StudentPhotoUploadListener(this, position));
            studentViewHolder.fatherPhotoUpload.setOnClickListener(new FatherPhotoUploadListener(this, position));
            studentViewHolder.motherPhotoUpload.setOnClickListener(new GuardianPhotoUploadListener(this, position));

            // Each show button appears only when its field is non-empty: studentGroup for the
            // student, studentStream for the father, and studentName for the mother. These fields
            // must be non-null because equalsIgnoreCase is called on them. Both branches set
            // visibility, so a recycled holder hidden for one row is shown again for the next.
            if(items.get(position).studentGroup.equalsIgnoreCase("")){
                studentViewHolder.studentPhotoShow.setVisibility(View.GONE);
            }else{
                studentViewHolder.studentPhotoShow.setVisibility(View.VISIBLE);
            }
            if(items.get(position).studentStream.equalsIgnoreCase("")){
                studentViewHolder.fatherPhotoShow.setVisibility(View.GONE);
            }else{
                studentViewHolder.fatherPhotoShow.setVisibility(View.VISIBLE);
            }
            if(items.get(position).studentName.equalsIgnoreCase("")){
                studentViewHolder.motherPhotoShow.setVisibility(View.GONE);
            }else{
                studentViewHolder.motherPhotoShow.setVisibility(View.VISIBLE);
            }
            // View listeners are attached even to hidden buttons, so they are ready if the holder
            // is later rebound with the button visible.
            studentViewHolder.studentPhotoShow.setOnClickListener(new StudentPhotoViewListener(this, position));
            studentViewHolder.fatherPhotoShow.setOnClickListener(new FatherPhotoViewListener(this, position));
            studentViewHolder.motherPhotoShow.setOnClickListener(new GuardianPhotoViewListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

}
