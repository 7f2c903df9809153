/*
 * Monthly report selection screen. Its button opens ShowMonthlyStudent on top of this activity.
 * The back key and go_to_dashbord start AttandanceDashBoard and finish this one.
 */
package school.smartclass.TeacherApp.StudentAttendance.MonthlyReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import base.BaseActivity;

import school.smartclass.TeacherApp.StudentAttendance.AttandanceDashBoard;

import school1.babaschool.R;

public class AttendanceReportMonthly extends BaseActivity {

    public void go_to_dashbord(View view) {
        Intent intent = new Intent(AttendanceReportMonthly.this.getApplicationContext(), AttandanceDashBoard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(AttendanceReportMonthly.this.getApplicationContext(), AttandanceDashBoard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_teacher_attendance_report_monthly);

        Button monthlyASelection = findViewById(R.id.monthly_report);

        monthlyASelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so ShowMonthlyStudent gets no month or class from
                // here. This activity stays running underneath.
                Intent i = new Intent(AttendanceReportMonthly.this.getApplicationContext(), ShowMonthlyStudent.class);
                startActivity(i);
            }
        });



    }


}
