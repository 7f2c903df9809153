/*
 * Shows a student the complaints that teachers have filed about them. onCreate reads the API path,
 * database name and session from AppConfig and the student id from StudentPrefs, then shows the
 * progress HUD. It then posts one Volley request, whose reply goes to
 * ComplaintByTeacherResponseListener. That listener works on this activity's public complaints,
 * progressHelper and complaintList fields: it fills the list and attaches the nested
 * TeacherComplaintAdapter. All three fields are therefore set before the request is queued. Back
 * navigation leads to ComplaintDashboard.
 */
package school.smartclass.StudentApp.Complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.complaint.ComplaintPair;
import app.complaint.TeacherComplaintErrorListener;

import app.qrscan.TextAppender;

import app.school.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;

public class ComplaintByTeacher extends AppCompatActivity {

    /**
     * Filled and given its adapter by the response listener, not by this class.
     */
    public RecyclerView complaintList;

    /**
     * Every adapter the listener builds holds this same list, and each row's date and text come
     * from one ComplaintPair in it.
     */
    public ArrayList<ComplaintPair> complaints;

    /**
     * Shown here and hidden by ComplaintByTeacherResponseListener on an ok result, on any other
     * result and on a parse failure.
     */
    public ProgressHudHolder progressHelper;

    public String dbName, apiPath, defaultSession, studentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_complaint_by_teacher);

        complaintList = findViewById(R.id.teacher_complaint_list);

        // Vertical and not reversed, so rows appear top to bottom in the order the listener
        // appends them, which is the server's order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        complaintList.setLayoutManager(layoutManager);

        complaints = new ArrayList<ComplaintPair>();

        progressHelper = new ProgressHudHolder(this);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> AppConfig = appConfig.getSchoolInfo();

        apiPath = AppConfig.get("api_path");
        dbName = AppConfig.get("dbname");
        defaultSession = AppConfig.get("default_session");

        StudentPrefs prefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> student = prefs.getStudentDetails();

        studentId = student.get("student_id");

        String student_name = student.get("student_name");

        // Shown before the request is queued, so the HUD is already up when any reply arrives.
        progressHelper.showProgress();

        // The endpoint resource is followed directly by dbName with no separator, then session and
        // student id go in as the session_value and student_id parameters.
        String url = apiPath + (getString(R.string.get_student_complaint_by_faculty)) + dbName + "&session_value=" + defaultSession + "&student_id=" + studentId;

        Log.e("Get_Complaint_url: ",url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new ComplaintByTeacherResponseListener(this), new TeacherComplaintErrorListener(this));
        // Volley retry policy: 150 000 ms first timeout and one retry; with multiplier 1.0 Volley
        // doubles the timeout for that retry to 300 000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,  1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);

    }
    /**
     * Does the same as the back key: it opens ComplaintDashboard and finishes this screen, so this
     * screen is not left in the back stack.
     */
    public void go_to_back(View view){
        Intent intent = new Intent(getApplicationContext(),ComplaintDashboard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(),ComplaintDashboard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Inner, non-static class, so it can only be created through an activity instance, which is
     * why the listener writes teacher.new. It keeps the list it is given by reference, so it reads
     * the activity's complaints as they are when each row binds.
     */
    public class TeacherComplaintAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<ComplaintPair> items;

        public TeacherComplaintAdapter(ArrayList<ComplaintPair> complaints, Context context){
            this.items = complaints;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.student_app_complaint_by_teacher_list, parent, false);
            ComplaintViewHolder complaintViewHolder = new ComplaintViewHolder(view);
            return complaintViewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ComplaintViewHolder complaintViewHolder = (ComplaintViewHolder) holder;
            // A new StringBuilder is made on every bind, so nothing written into it for one row
            // can reach another recycled row.
            TextAppender.appendAndShow(new StringBuilder("Date: "), items.get(position).first, complaintViewHolder.dateView);

            complaintViewHolder.complaintView.setText(items.get(position).second);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Both TextViews are looked up once per inflated row, so binding only has to set text.
         */
        public class ComplaintViewHolder extends RecyclerView.ViewHolder
        {
            public TextView dateView;
            public TextView complaintView;

            public ComplaintViewHolder(View itemView)
            {
                super(itemView);

                dateView = itemView.findViewById(R.id.complaint_date);
                complaintView = itemView.findViewById(R.id.complaint);

            }
        }
    }

}
