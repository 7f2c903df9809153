/*
 * Lists the teachers so that a photo can be uploaded or viewed for each one. onCreate sets up the
 * RecyclerView, reads the school config, shows the progress hud and posts a TeacherListRequest.
 * TeacherListResponseListener later fills teachers, sets a TeacherListAdapter and closes the hud;
 * TeacherListErrorListener receives this activity for failures. Each row's upload button starts
 * TeacherPhotoUpload and its show button starts TeacherPhotoShow, both through listeners that hold
 * the adapter and the row position. Back goes to the teacher dashboard and finishes this activity.
 */
package school.smartclass.TeacherApp.Teacher_Photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import androidx.appcompat.app.AppCompatActivity;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.ProgressHudHolder;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

import va.TeacherItem;
import va.TeacherListErrorListener;
import va.TeacherListRequest;

public class UpdateTeacherPhoto extends AppCompatActivity {
    public String apiPath, dbname;
    public RecyclerView recyclerView;
    /**
     * The response listener appends to this list. The adapter receives this same list object, so a
     * bind shows whatever has been added by then.
     */
    public ArrayList<TeacherItem> teachers;
    /**
     * The response listener dismisses this hud, so it must be created before the request is
     * queued.
     */
    public ProgressHudHolder loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.teacher_app_teacher_photo_update);
        recyclerView = findViewById(R.id.teach_list);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        teachers = new ArrayList<>();

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> config = appConfig.getSchoolInfo();

        apiPath = config.get("api_path");
        dbname = config.get("dbname");

        String defaultSession = config.get("default_session");

        loader = new ProgressHudHolder(this);

        loader.showProgress();

        // The endpoint is apiPath followed directly by the get_teacher_list string resource, so
        // any separator between them must be part of one of the two.
        String teacherUrl = apiPath + getString(R.string.get_teacher_list);

        Log.e("Get_Teacher_List: ", teacherUrl);

        TeacherListRequest teacherListRequest = new TeacherListRequest(
                this,
                Request.Method.POST,
                teacherUrl,
                new TeacherListResponseListener(this),
                new TeacherListErrorListener(this));
        // Timeout is 150000 ms with one retry; a backoff multiplier of 1 doubles the retry's
        // timeout.
        teacherListRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1));
        VolleySingleton.getInstance(getApplicationContext()).add(teacherListRequest);


    }

    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }

    public class TeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<TeacherItem> teachers;
        public Context context;
        // Enclosing activity, used by the row click listeners to open other screens
        public final UpdateTeacherPhoto activity = UpdateTeacherPhoto.this;

        public TeacherListAdapter(ArrayList<TeacherItem> teachers, Context context) {
            this.teachers = teachers;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View teacherView = layoutInflater.inflate(R.layout.teacher_app_teahcer_photo_teacher_list_item, parent, false);
            return new TeacherListHolder(teacherView);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TeacherListHolder teacherListHolder = (TeacherListHolder) holder;
            teacherListHolder.nameView.setText(teachers.get(position).name);
            teacherListHolder.emailView.setText(teachers.get(position).email);
            teacherListHolder.contactView.setText(teachers.get(position).mobile);
            teacherListHolder.designationView.setText(teachers.get(position).designation);
            teacherListHolder.genderView.setText(teachers.get(position).gender);

            // equalsIgnoreCase("") is true only for an empty name, so a teacher without a stored
            // photo gets no show button.
            if (teachers.get(position).photoName.equalsIgnoreCase("")) {
                teacherListHolder.showButton.setVisibility(View.GONE);
            } else {
                teacherListHolder.showButton.setVisibility(View.VISIBLE);
            }

            // Holders are reused, so fresh listeners are set on every bind; each one captures the
            // position of the row it was bound to.
            teacherListHolder.uploadButton.setOnClickListener(new UploadClickListener(this, position));
            teacherListHolder.showButton.setOnClickListener(new ShowPhotoClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }

        public class TeacherListHolder extends RecyclerView.ViewHolder {
            public TextView nameView, emailView, contactView, designationView, genderView;
            public Button uploadButton, showButton;

            /**
             * Looks up the row's views once per holder, so a bind only sets text, visibility and
             * listeners.
             */
            public TeacherListHolder(View itemView) {
                super(itemView);
                uploadButton = itemView.findViewById(R.id.teach_photo_upload);
                showButton = itemView.findViewById(R.id.teach_photo_show);

                nameView = itemView.findViewById(R.id.emp_name);
                emailView = itemView.findViewById(R.id.emp_email);
                contactView = itemView.findViewById(R.id.emp_contact);
                designationView = itemView.findViewById(R.id.emp_designation);
                genderView = itemView.findViewById(R.id.emp_gender);

            }
        }
    }
}
