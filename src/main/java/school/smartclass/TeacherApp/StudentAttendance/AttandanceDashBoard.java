/*
 * Acts as the teacher's attendance menu. Three cards each open one screen: filling attendance, the
 * date-wise report or the monthly report. Each is started without finishing this activity. Leaving
 * the menu by the back key or go_to_back starts TeacherDashBoard and finishes this activity.
 */
package school.smartclass.TeacherApp.StudentAttendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import school.smartclass.TeacherApp.StudentAttendance.DateWiseReport.AttendanceReportDatewise;
import school.smartclass.TeacherApp.StudentAttendance.MonthlyReport.AttendanceReportMonthly;
import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

public class AttandanceDashBoard extends BaseActivity {
    public CardView fillAttendanceCard ,dailyReportCard, monthlyReportCard;

    /**
     * The View argument lets a layout's onClick attribute call this. Finishing after starting
     * TeacherDashBoard keeps this menu from staying underneath it on the back stack.
     */
    public void go_to_back(View v){
        Intent intent = new Intent(AttandanceDashBoard.this.getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Overridden so the system back key behaves like go_to_back instead of just popping this
     * activity.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(AttandanceDashBoard.this.getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_student_attandance_dashboard);

        fillAttendanceCard  = findViewById(R.id.fill_attendance);
        dailyReportCard     = findViewById(R.id.daily_attendance_report);
        monthlyReportCard   = findViewById(R.id.monthly_attendance_report);

        // All three cards are looked up before any listener is set. If an id were absent from the
        // layout, findViewById would return null and this call would throw.
        fillAttendanceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This activity is not finished here, so it stays on the back stack beneath
                // FillAttendance.
                Intent intent = new Intent(AttandanceDashBoard.this.getApplicationContext(), FillAttendance.class);
                startActivity(intent);
            }
        });

        dailyReportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AttandanceDashBoard.this.getApplicationContext(), AttendanceReportDatewise.class);
                startActivity(intent);
            }
        });

        monthlyReportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AttandanceDashBoard.this.getApplicationContext(), AttendanceReportMonthly.class);
                startActivity(intent);
            }
        });
    }

}
