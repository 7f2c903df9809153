/*
 * Fetches student birthdays from the school server and lists them for a teacher. onCreate reads
 * the API base path from the stored school info and shows a progress HUD. It then queues a POST on
 * the shared Volley queue. BirthdayResponseListener fills the public students list, builds the
 * inner BirthdayAdapter on that same list, attaches it to birthdayList and dismisses the HUD. The
 * listener reaches into these public fields, so onCreate must set them before the request is
 * queued. Both the back key and the dashboard button open TeacherDashBoard and finish this screen.
 */
package school.smartclass.TeacherApp.birthday;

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

import com.bumptech.glide.Glide;

import base.BaseActivity;

import app.school.AppConfig;

import app.qrscan.TextAppender;

import studentui.ProgressHudHolder;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;

import net.rentarex.VolleySingleton;

import birthdays.BirthdayRequest;
import birthdays.BirthdayErrorListener;
import birthdays.StudentBirthday;

public class BirthdayActivity extends BaseActivity {

    public RecyclerView birthdayList;
    /**
     * Stays null until a successful response builds the adapter, so the list shows nothing while
     * loading.
     */
    public BirthdayActivity.BirthdayAdapter adapter;
    /**
     * The listener appends parsed entries here, and the adapter reads this same list instance
     * rather than a copy.
     */
    public ArrayList<StudentBirthday> students;
    public String apiPath,dbName,defaultSession;
    public ProgressHudHolder loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_birthday_activity);
        loadingDialog=new ProgressHudHolder(BirthdayActivity.this);
        // Shown before the request is queued; the response listener dismisses it on each of its
        // branches.
        loadingDialog.showProgress();
        AppConfig config=new AppConfig(getApplicationContext());
        HashMap<String,String> configData=config.getSchoolInfo();
        apiPath = configData.get("api_path");
        dbName = configData.get("dbname");
        defaultSession = configData.get("default_session");
        adapter=null;

        birthdayList=findViewById(R.id.birthday_layout);

        // Orientation 1 is RecyclerView's vertical constant, and false keeps items in
        // top-to-bottom order.
        LinearLayoutManager layoutManager= new LinearLayoutManager(this,1,false);
        birthdayList.setLayoutManager(layoutManager);
        birthdayList.setNestedScrollingEnabled(false);

        // Must exist before the request is queued, because the response listener adds to it
        // directly.
        students=new ArrayList<>();

        // The resource path is appended directly to api_path with no separator added, so api_path
        // must already end in the one the server expects.
        String URL = apiPath+getString(R.string.get_birthday);
        Log.e("Get_Student_Birthday: ",URL);
        // method 1 is POST
        BirthdayRequest request = new BirthdayRequest(BirthdayActivity.this,1,URL,new BirthdayResponseListener(BirthdayActivity.this),new BirthdayErrorListener(BirthdayActivity.this));

        // Volley waits 150000 ms for the first attempt and allows one retry; with backoff 1.0 the
        // retry's timeout grows by 150000 × 1.0, to 300000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(150000,1, 1.0F));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }


    /**
     * Declared as an inner class so the response listener can create it through the activity
     * instance and so it can use the activity's application context for Glide.
     */
    public class BirthdayAdapter extends RecyclerView.Adapter{
        public Context context;
        public ArrayList<StudentBirthday> students;

        public BirthdayAdapter(Context context, ArrayList<StudentBirthday> students) {
            this.context = context;
            this.students=students;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowitem=LayoutInflater.from(context).inflate(R.layout.student_app_birthday_activity_items,parent,false);
            BirthdayAdapter.BirthdayViewHolder holder=new BirthdayAdapter.BirthdayViewHolder(rowitem);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns BirthdayViewHolder.
            BirthdayAdapter.BirthdayViewHolder holder1=(BirthdayAdapter.BirthdayViewHolder)holder;
            TextAppender.appendAndShow(new StringBuilder(""), students.get(position).studentName,holder1.nameView);
            // Builds a "class (section)" label, e.g. class "5" and section "B" give "5 (B)".
            holder1.classView.setText(new StringBuilder("").append(students.get(position).studentClass).append(" (").append(students.get(position).studentSection).append(")").toString());
            TextAppender.appendAndShow(new StringBuilder(""), students.get(position).studentDob,holder1.dobView);
            TextAppender.appendAndShow(new StringBuilder(""), students.get(position).studentFatherName,holder1.fatherNameView);
            // When there is no photo, any pending Glide load is cleared and the image is emptied,
            // so a recycled row does not keep the previous student's photo.
            if(!students.get(position).studentPhoto.equalsIgnoreCase("")) {
                Glide.with(getApplicationContext()).load(students.get(position).studentPhoto).into(holder1.photoView);
            } else {
                Glide.with(getApplicationContext()).clear(holder1.photoView);
                holder1.photoView.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list shared with the activity, so entries added to it later only appear
            // after the adapter is told the data changed.
            return students.size();
        }

        /**
         * Looks each row's views up once, when the row is inflated, instead of on every bind.
         */
        public class BirthdayViewHolder extends RecyclerView.ViewHolder{
            public TextView classView,nameView,dobView,fatherNameView;
            public ImageView photoView;

            public BirthdayViewHolder(View itemView) {
                super(itemView);
                classView=itemView.findViewById(R.id.student_class);
                nameView =itemView.findViewById(R.id.student_name);
                dobView =itemView.findViewById(R.id.student_dob);
                fatherNameView =itemView.findViewById(R.id.student_father_name);
                photoView =itemView.findViewById(R.id.student_photo);
            }
        }
    }

    /**
     * The public signature with a View parameter is the form an XML onClick attribute calls.
     */
    public void go_to_dashboard(View view)
    {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }

    /**
     * Replaces the default back behaviour: instead of popping the back stack, it opens the
     * dashboard and closes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
}
