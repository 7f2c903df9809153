/*
 * Lists the staff complaints this student has filed, with each complaint's teacher, date,
 * suggestion, seen status and teacher reply. onCreate reads school and student details, builds the
 * list URL and posts it. StaffComplaintListResponseListener then fills the public complaints list
 * and attaches the nested StaffComplaintAdapter to replyList, so those fields are set before the
 * request is queued. Both back paths return to the StaffComplaint form.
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

import androidx.appcompat.app.AppCompatActivity;

import app.complaint.ComplaintDetails;
import app.complaint.StaffComplaintListErrorListener;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import util.UrlBuilder;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;

public class StaffComplaintList extends AppCompatActivity{
    /**
     * Filled by the response listener; every adapter it builds holds this same list.
     */
    public ArrayList<ComplaintDetails> complaints;

    public RecyclerView replyList;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Hidden by StaffComplaintListResponseListener on an ok result, on any other result and on a
     * parse failure.
     */
    public ProgressHudHolder progressHelper;

    public String dbName, apiPath, defaultSession, studentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_complaint_staff_list);

        // Vertical and not reversed, so rows run top to bottom in the order the listener adds
        // them.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        replyList = findViewById(R.id.teacher_reply_list);
        replyList.setLayoutManager(layoutManager);

        complaints = new ArrayList<ComplaintDetails>();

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
        final String student_class = student.get("student_class");
        final String student_cls_section = student.get("Key_student_class_section");
        final String student_contact = student.get("student_father_contact_number");


        // The endpoint resource is followed directly by dbName, then the session and student id go
        // in as the session_value and student_id parameters, each value concatenated as it is.
        String url = UrlBuilder.begin(progressHelper)
                .append(apiPath).append(getString(R.string.staff_complaint_list)).append(dbName).append("&session_value=").append(defaultSession).append("&student_id=")
                .append(studentId).toString();

        Log.e("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new StaffComplaintListResponseListener(this), new StaffComplaintListErrorListener(this));
        // 150 000 ms first timeout and one retry; with multiplier 1.0 Volley doubles the timeout
        // for that retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,  1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
    }

    /**
     * Despite its name, this opens StaffComplaint, the same target as the back key, and finishes
     * this list.
     */
    public void go_to_dashbord(View view)
    {
        Intent intent = new Intent(getApplicationContext(), StaffComplaint.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), StaffComplaint.class);
        startActivity(intent);
        finish();
    }

    /**
     * Inner, non-static class, so it can only be made through an activity instance; the listener
     * does this with list.new. It keeps the given list by reference, so rows read the activity's
     * complaints as they are at bind time.
     */
    public class StaffComplaintAdapter extends RecyclerView.Adapter
    {

        public Context context;
        public ArrayList<ComplaintDetails> items;

        public StaffComplaintAdapter(ArrayList<ComplaintDetails> complaints, Context context){
            this.items = complaints;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the context the adapter was given, which the listener passes as the
            // application context.
            View view = LayoutInflater.from(context).inflate(R.layout.student_app_complaint_staff_list_item, parent, false);
            StaffComplaintViewHolder staffComplaintViewHolder = new StaffComplaintViewHolder(view);
            return staffComplaintViewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // This mapping matches the response listener: text1 is the date, text2 the teacher
            // name, text3 the complaint, text4 the seen status, text5 the teacher reply and text6
            // the suggestion. Changing a field on one side needs the same change on the other.
            StaffComplaintViewHolder staffComplaintViewHolder = (StaffComplaintViewHolder) holder;

            staffComplaintViewHolder.teacherNameView.setText(items.get(position).text2);
            staffComplaintViewHolder.dateView.setText(items.get(position).text1);
            staffComplaintViewHolder.complaintView.setText(items.get(position).text3);
            staffComplaintViewHolder.suggestionView.setText(items.get(position).text6);
            staffComplaintViewHolder.seenStatusView.setText(items.get(position).text4);
            staffComplaintViewHolder.teacherReplyView.setText(items.get(position).text5);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * All six TextViews are looked up once per inflated row, so binding only sets text.
         */
        public class StaffComplaintViewHolder extends RecyclerView.ViewHolder {

            public TextView teacherNameView, dateView, complaintView, suggestionView, seenStatusView, teacherReplyView;

            public StaffComplaintViewHolder(View itemView) {

                super(itemView);

                teacherNameView = itemView.findViewById(R.id.teacher_name);
                dateView = itemView.findViewById(R.id.complaint_date);
                complaintView = itemView.findViewById(R.id.complaint);
                suggestionView = itemView.findViewById(R.id.suggestion);
                seenStatusView = itemView.findViewById(R.id.seen_status);
                teacherReplyView = itemView.findViewById(R.id.teacher_reply);

            }
        }
    }
}
