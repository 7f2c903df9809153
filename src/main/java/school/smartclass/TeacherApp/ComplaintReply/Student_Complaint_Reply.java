/*
 * Shows the teacher a vertical RecyclerView of complaint rows and owns the single Dialog that each
 * row's reply button opens through ReplyClickListener. The list holds ten TimeTableItem objects,
 * each built with 0. The adapter reaches this activity's replyDialog through its owner field. Both
 * the back key and the go_to_back view handler start TeacherDashBoard without finishing this
 * activity.
 */
package school.smartclass.TeacherApp.ComplaintReply;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import complaint.TimeTableItem;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

public class Student_Complaint_Reply extends AppCompatActivity {
    public RecyclerView replyList;
    public ArrayList<TimeTableItem> replies;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Created once in onCreate and reused by every row's listener, so it must exist before any row
     * can be tapped.
     */
    public Dialog replyDialog;
    public void go_to_back(View v){
        startActivity(new Intent(getApplicationContext() , TeacherDashBoard.class));
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext() , TeacherDashBoard.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_complaint_student_reply);
        layoutManager = new LinearLayoutManager(Student_Complaint_Reply.this , LinearLayoutManager.VERTICAL , false);
        replyList = findViewById(R.id.reply_student_list);
        replyList.setLayoutManager(layoutManager);
        replyList.setNestedScrollingEnabled(false);
        replies = new ArrayList<>();
        replyDialog = new Dialog(Student_Complaint_Reply.this);
        // Each of the ten passes builds a new adapter over the same replies list and sets it on
        // the RecyclerView. The adapter set on the last pass shows all ten items.
        for(int i=0 ; i < 10 ; i++){
            TimeTableItem item  = new TimeTableItem(0);
            replies.add(item);
            ReplyAdapter replyAdapter = new ReplyAdapter(replies , getApplicationContext());
            replyList.setAdapter(replyAdapter);
        }
    }

    /**
     * Binds each TimeTableItem to a row with one reply button. The items themselves are never
     * read, so only the list size matters.
     */
    public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>{

        public Context context;
        public ArrayList<TimeTableItem> items;

        // Hosting activity, used by the reply click listener to reach the dialog
        public final Student_Complaint_Reply owner = Student_Complaint_Reply.this;

        public ReplyAdapter(ArrayList<TimeTableItem> items , Context context){
            this.items = items;
            this.context = context;
        }

        public class ReplyViewHolder extends RecyclerView.ViewHolder {
            public Button replyButton;
            public ReplyViewHolder(View view){
                super(view);
                replyButton = view.findViewById(R.id.comp_reply_btn);
            }
        }
        @Override
        public ReplyAdapter.ReplyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.teacher_app_complaint_reply_item , viewGroup , false);
            ReplyViewHolder vh = new ReplyViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ReplyAdapter.ReplyViewHolder replyViewHolder, int i) {
            // A fresh listener is attached on every bind and gets no position, so every row opens
            // the same dialog in the same way.
            replyViewHolder.replyButton.setOnClickListener(new ReplyClickListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
