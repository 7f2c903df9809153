package school.smartclass.TeacherApp.TeacherTimeTable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import oa.TimeTableItem;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

public class TimeTable extends AppCompatActivity {

    public RecyclerView timeTableList;
    public ArrayList<TimeTableItem> timeTableItems;

    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.teacher_app_timetable_activity);

        timeTableList = findViewById(R.id.teach_time_table_list);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        timeTableList.setLayoutManager(linearLayoutManager);
        timeTableList.setNestedScrollingEnabled(false);

        timeTableItems = new ArrayList<>();

        for (int index = 0; index < 10; index++) {
            TimeTableItem timeTableItem = new TimeTableItem(1);

            timeTableItems.add(timeTableItem);

            TimeTableAdapter timeTableAdapter = new TimeTableAdapter(timeTableItems, getApplicationContext());
            timeTableList.setAdapter(timeTableAdapter);

        }

    }


    public class TimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<TimeTableItem> items;
        public Context context;

        public TimeTableAdapter(ArrayList<TimeTableItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View timeTableViw = inflater.inflate(R.layout.teacher_app_timetable_item, parent, false);
            return new TimeTableHolder(timeTableViw);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TimeTableHolder timeTableHolder = (TimeTableHolder) holder;


        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class TimeTableHolder extends RecyclerView.ViewHolder {


            public TimeTableHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
