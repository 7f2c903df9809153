package school.smartclass.TeacherApp.StudentAttendance.DateWiseReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import org.eazegraph.lib.charts.PieChart;

import org.eazegraph.lib.models.PieModel;

import school1.babaschool.R;

public class ShowDatewiseReport extends BaseActivity {

    public PieChart pieChart;

    public void go_to_dashbord(View view2) {
        Intent intent = new Intent(ShowDatewiseReport.this.getApplicationContext(), AttendanceReportDatewise.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(ShowDatewiseReport.this.getApplicationContext(), AttendanceReportDatewise.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_teacher_attendance_show_datewise_report);

         Integer studentMeasure=10,totalStudent=10;

         pieChart = findViewById(R.id.piechart);

        pieChart.h(new PieModel("Total Student", totalStudent, Color.parseColor("#EDDE54")));
        pieChart.h(new PieModel("Not Mark", studentMeasure, Color.parseColor("#00ceb4")));
        pieChart.h(new PieModel("absent", studentMeasure, Color.parseColor("#FFA726")));
        pieChart.h(new PieModel("Persent", studentMeasure, Color.parseColor("#66BB6A")));
        pieChart.h(new PieModel("Leave", studentMeasure, Color.parseColor("#EF5350")));
        pieChart.h(new PieModel("Halfday", studentMeasure, Color.parseColor("#29B6F6")));
        pieChart.g();
    }
}
