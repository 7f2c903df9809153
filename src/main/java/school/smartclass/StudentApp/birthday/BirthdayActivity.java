/*
 * Fetches the school's birthday list from its API and shows it as a vertical list of student
 * cards. onCreate shows a progress HUD, reads the API base path from AppConfig, prepares the
 * RecyclerView and an empty students list, and then calls getBirthday to queue a Volley POST.
 * BirthdayResponseListener fills the public students list, creates the inner BirthdayAdapter and
 * attaches it to birthdayList. The back key and the dashboard button both open Student_Dashboard
 * and finish this activity.
 */
package school.smartclass.StudentApp.birthday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.birthday.BirthdayRequest;
import app.birthday.BirthdayInfo;

import com.bumptech.glide.Glide;

import app.school.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import app.qrscan.TextAppender;

import studentui.ProgressHudHolder;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import net.rentarex.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class BirthdayActivity extends AppCompatActivity {

    /**
     * Shared with BirthdayResponseListener, which appends rows to it; the adapter gets this same
     * list object, not a copy.
     */
    public ArrayList<BirthdayInfo> students;
    /**
     * Stays null until a successful response builds it.
     */
    public BirthdayAdapter adapter;
    public RecyclerView birthdayList;
    public ProgressHudHolder progressHelper;
    public String apiPath;
    public String dbName;
    public String defaultSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_birthday_activity);

        // The HUD stays up until BirthdayResponseListener dismisses it, which that listener does
        // in each of its branches.
        progressHelper = new ProgressHudHolder(this);
        progressHelper.showProgress();

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> getData = appConfig.getSchoolInfo();
        // Base URL that getBirthday prefixes to the birthday endpoint resource string.
        apiPath = getData.get("api_path");
        dbName = getData.get("dbname");
        defaultSession = getData.get("default_session");

        adapter = null;
        birthdayList = findViewById(R.id.birthday_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        birthdayList.setLayoutManager(linearLayoutManager);
        birthdayList.setNestedScrollingEnabled(false);
        // Must exist before getBirthday runs, because the response listener adds to it directly.
        students = new ArrayList<>();
        getBirthday();
    }

    /**
     * Starts the dashboard and finishes this activity, so this screen is not left on the back
     * stack.
     */
    public void go_to_dashboard(View view) {
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }

    /**
     * The success listener is this package's BirthdayResponseListener; the error listener is the
     * class of the same simple name in app.birthday, so it is written fully qualified.
     */
    private void getBirthday() {
        String url = apiPath + getString(R.string.get_birthday);
        Log.e("Get_Student_Birthday: ", url);

        // method 1 = POST
        BirthdayRequest stringRequest = new BirthdayRequest(this, Request.Method.POST, url, new BirthdayResponseListener(this), new app.birthday.BirthdayResponseListener(this));
        // Under Volley's DefaultRetryPolicy: a 150 s first timeout and one retry. The multiplier
        // of 1.0 adds the timeout to itself, so the retry waits 300 s, about 450 s in the worst
        // case.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
    }

    /**
     * Inner, non-static class, so it can call the activity's getApplicationContext for Glide; code
     * outside must therefore create it as activity.new BirthdayAdapter(...).
     */
    public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.BirthdayViewHolder> {

        public Context context;
        public ArrayList<BirthdayInfo> students;

        public BirthdayAdapter(Context context, ArrayList<BirthdayInfo> students) {
            this.context = context;
            this.students = students;
        }

        @Override
        public BirthdayAdapter.BirthdayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false because the RecyclerView adds the row itself.
            View view = inflater.inflate(R.layout.student_app_birthday_activity_items,viewGroup,false);
            return new BirthdayAdapter.BirthdayViewHolder(view);

        }

        @Override
        public void onBindViewHolder(BirthdayAdapter.BirthdayViewHolder holder, final int position) {
            TextAppender.appendAndShow(new StringBuilder(""), students.get(position).name, holder.StudentName);
            // Class and section form one label, for example class "10" and section "A" give "10
            // (A)".
            holder.StudentClass.setText(new StringBuilder("").append(students.get(position).className).append(" (").append(students.get(position).section).append(")").toString());
            TextAppender.appendAndShow(new StringBuilder(""), students.get(position).dob, holder.StudentDob);
            TextAppender.appendAndShow(new StringBuilder(""), students.get(position).fatherName, holder.FatherName);

            // An empty photo string means no photo; photo must not be null, or equalsIgnoreCase
            // throws. The else branch clears any pending Glide load and the old drawable, so a
            // recycled row does not keep showing the previous student's photo.
            if (!students.get(position).photo.equalsIgnoreCase(""))
                Glide.with(getApplicationContext()).load(students.get(position).photo).into(holder.StudentPhoto);
            else {
                Glide.with(getApplicationContext()).clear(holder.StudentPhoto);
                holder.StudentPhoto.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count includes every row the listener added before
            // attaching the adapter.
            return students.size();
        }

        /**
         * Looks up each row's views once when the row is inflated, so binding does not search the
         * view tree again.
         */
        public class BirthdayViewHolder extends RecyclerView.ViewHolder {
            public TextView StudentName, StudentClass, StudentDob, FatherName;
            public ImageView StudentPhoto;
            public BirthdayViewHolder(View itemView) {
                super(itemView);
                StudentClass = itemView.findViewById(R.id.student_class);
                StudentName = itemView.findViewById(R.id.student_name);
                StudentDob = itemView.findViewById(R.id.student_dob);
                FatherName = itemView.findViewById(R.id.student_father_name);
                StudentPhoto = itemView.findViewById(R.id.student_photo);
            }
        }
    }
}
