package school.smartclass.StudentApp.LiveClass;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

import school1.babaschool.R;

import liveclass.LiveClassItem;

public class StudentLiveClass extends BaseActivity {

    public ArrayList<LiveClassItem> liveClasses;
    public RecyclerView liveClassList;
    public RecyclerView.LayoutManager layoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_student_live_class);
        layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL,false);
        liveClassList = findViewById(R.id.live_class_list);
        liveClassList.setLayoutManager(layoutManager);

        liveClasses = new ArrayList<LiveClassItem>();

        for(int i=0;i<20;i++){
            LiveClassItem liveClassItem = new LiveClassItem();
            liveClassItem.title = "";
            liveClassItem.teacher = "";
            liveClassItem.date = "";
            liveClassItem.link = "";
            liveClassItem.meetingId = "";
            liveClassItem.password = "";
            liveClassItem.status = "";
            liveClassItem.time = "";
            liveClassItem.subject = "";
            liveClassItem.description = "";
            liveClasses.add(liveClassItem);
            LiveClassAdapter liveClassAdapter = new LiveClassAdapter(liveClasses,getApplicationContext());
            liveClassList.setAdapter(liveClassAdapter);

        }


    }

    public void go_to_dashbord(View view) {

    }

    public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder>{

        public ArrayList<LiveClassItem> items;
        public Context context;
        public LiveClassAdapter(ArrayList<LiveClassItem> items,Context context){
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(LiveClassViewHolder holder, int position) {

        }

        @Override
        public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view  = LayoutInflater.from(context).inflate(R.layout.student_app_live_class_item,parent,false);
            return new LiveClassViewHolder(view);
        }

        public class LiveClassViewHolder extends RecyclerView.ViewHolder{

            public LiveClassViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
