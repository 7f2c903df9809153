package school.smartclass.StudentApp.Attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import app.school.AppConfig;

import org.eazegraph.lib.charts.PieChart;

import org.eazegraph.lib.models.PieModel;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

import studentui.StudentPrefs;

public class AttendancePieChart extends BaseActivity {

    public PieChart pieChart;
    public TextView currentClassView,currentSessionView,intimeView,outtimeView,leaveTextView,halfdayTextView,presentTextView,absentTextView;
    public String totalPersent,totalAbsent,totalLeave,totalHalfday,intime,outtime;
    public String defaultSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_attendance_pie_chart);


        pieChart = findViewById(R.id.piechart);

        currentClassView = findViewById(R.id.current_class);
        TextView currentSectionView = findViewById(R.id.current_section);
        currentSessionView = findViewById(R.id.current_session);
        intimeView = findViewById(R.id.intime);
        outtimeView = findViewById(R.id.outtime);

        //For All type attendance
        leaveTextView = findViewById(R.id.textleave);
        halfdayTextView = findViewById(R.id.texthalfday);
        presentTextView = findViewById(R.id.textpersent);
        absentTextView = findViewById(R.id.textabsent);

        totalPersent = getIntent().getExtras().getString("total_persent");
        totalAbsent = getIntent().getExtras().getString("total_absent");
        totalLeave = getIntent().getExtras().getString("total_leave");
        totalHalfday = getIntent().getExtras().getString("total_halfday");
        getIntent().getExtras().getString("total_holiday");
        intime = getIntent().getExtras().getString("intime");
        outtime = getIntent().getExtras().getString("outtime");

        leaveTextView.setText(new StringBuilder().append("(").append(totalLeave).append(")").toString());
        halfdayTextView.setText(new StringBuilder().append("(").append(totalHalfday).append(")").toString());
        presentTextView.setText(new StringBuilder().append("(").append(totalPersent).append(")").toString());
        absentTextView.setText(new StringBuilder().append("(").append(totalAbsent).append(")").toString());

        AppConfig appConfig = new AppConfig(getApplicationContext());
        defaultSession = (String) appConfig.getSettings().get("default_session");
        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        studentPrefs.load();

        currentSessionView.setText(defaultSession);

        currentClassView.setText("");
        intimeView.setText(intime);
        outtimeView.setText(outtime);
        pieChart.h(new PieModel("absent", Integer.valueOf(totalAbsent), Color.parseColor("#FFA726")));
        pieChart.h(new PieModel("Persent", Integer.valueOf(totalPersent), Color.parseColor("#66BB6A")));
        pieChart.h(new PieModel("Leave", Integer.valueOf(totalLeave), Color.parseColor("#EF5350")));
        pieChart.h(new PieModel("Halfday", Integer.valueOf(totalHalfday), Color.parseColor("#29B6F6")));

        pieChart.g();

    }

    public void go_to_dashbord(View v){

        startActivity(new Intent(getApplicationContext(),Student_Dashboard.class));
        finish();
    }

    @Override
    public  void onBackPressed(){

        startActivity(new Intent(getApplicationContext(),Student_Dashboard.class));
        finish();
    }
}
