/*
 * Date-wise report selection screen. Its one button opens ShowDatewiseReport on top of this
 * activity. The back key and go_to_dashbord both start AttandanceDashBoard and finish this
 * activity.
 */
package school.smartclass.TeacherApp.StudentAttendance.DateWiseReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import base.BaseActivity;

import school.smartclass.TeacherApp.StudentAttendance.AttandanceDashBoard;

import school1.babaschool.R;

public class AttendanceReportDatewise extends BaseActivity {

    /**
     * Both exits start AttandanceDashBoard explicitly rather than popping the back stack, so
     * leaving always lands on the attendance menu.
     */
    public void go_to_dashbord(View view) {
        Intent intent = new Intent(AttendanceReportDatewise.this.getApplicationContext(), AttandanceDashBoard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(AttendanceReportDatewise.this.getApplicationContext(), AttandanceDashBoard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_teacher_attendance_report_datewise);

        Button datewiseASelection = findViewById(R.id.date_wise_report);

        datewiseASelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are put on the intent, so ShowDatewiseReport receives nothing about
                // any choice made on this screen.
                Intent intent = new Intent(AttendanceReportDatewise.this.getApplicationContext(), ShowDatewiseReport.class);
                startActivity(intent);
            }
        });


    }


}
