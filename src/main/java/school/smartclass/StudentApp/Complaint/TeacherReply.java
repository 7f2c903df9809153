/*
 * Shows the replies teachers gave to this student's complaints. onCreate reads school and student
 * details, builds the URL and posts it, with ComplaintReplyCallback as the listener and
 * TeacherReplyErrorListener for errors. The public replies list, replyList and progressHelper are
 * all set before the request is queued, and both of those classes receive this activity. The
 * nested TeacherReplyAdapter shows one ReplyPair per row, and the back key returns to
 * StudentComplaint.
 */
package school.smartclass.StudentApp.Complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.complaint.ReplyPair;
import app.complaint.TeacherReplyErrorListener;

import app.qrscan.TextAppender;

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

public class TeacherReply extends AppCompatActivity {

    /**
     * Each ReplyPair gives one row: first is shown as the date and second as the reply text.
     */
    public ArrayList<ReplyPair> replies;

    public RecyclerView replyList;
    public RecyclerView.LayoutManager layoutManager;

    public ProgressHudHolder progressHelper;

    public String dbName, apiPath, defaultSession, studentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_complaint_teacher_reply);

        // Vertical and not reversed, so rows run top to bottom in list order.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        replyList = findViewById(R.id.teacher_reply_list);
        replyList.setLayoutManager(layoutManager);

        replies = new ArrayList<ReplyPair>();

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
        // in as the session_value and student_id parameters.
        String url = UrlBuilder.begin(progressHelper)
                .append(apiPath).append(getString(R.string.complaint_reply_by_teacher)).append(dbName).append("&session_value=").append(defaultSession).append("&student_id=")
                .append(studentId).toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new ComplaintReplyCallback(this), new TeacherReplyErrorListener(this));
        // 150 000 ms first timeout and one retry; with multiplier 1.0 Volley doubles the timeout
        // for that retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,  1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
    }
    /**
     * Goes to StudentComplaint rather than the dashboard, and finishes this screen so it is not
     * left in the back stack.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), StudentComplaint.class);
        startActivity(intent);
        finish();
    }

    /**
     * Inner, non-static class, so it can only be constructed through a TeacherReply instance. It
     * keeps the list it is given by reference, so rows read replies as they are at bind time.
     */
    public class TeacherReplyAdapter extends RecyclerView.Adapter
    {

        public Context context;
        public ArrayList<ReplyPair> items;

        public TeacherReplyAdapter(ArrayList<ReplyPair> replies, Context context){
            this.items = replies;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.student_app_complaint_teacher_reply_list, parent, false);
            TeacherReplyViewHolder teacherReplyViewHolder = new TeacherReplyViewHolder(view);
            return teacherReplyViewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TeacherReplyViewHolder teacherReplyViewHolder = (TeacherReplyViewHolder) holder;
            teacherReplyViewHolder.replyContentView.setText(items.get(position).second);
            // A new StringBuilder is made on every bind, so nothing written into it for one row
            // can reach another recycled row.
            TextAppender.appendAndShow(new StringBuilder("Date: "), items.get(position).first, teacherReplyViewHolder.replyDateView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class TeacherReplyViewHolder extends RecyclerView.ViewHolder
        {
            public TextView replyDateView;
            public TextView replyContentView;

            /**
             * Both TextViews are looked up once per inflated row, so binding only sets text.
             */
            public TeacherReplyViewHolder(View itemView)
            {
                super(itemView);

                replyDateView = itemView.findViewById(R.id.reply_date);
                replyContentView = itemView.findViewById(R.id.reply_contain);

            }
        }
    }
}
