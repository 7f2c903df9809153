/*
 * Entry screen for filling attendance. Its button opens ShowStudent and finishes this activity.
 * The back key and go_to_dashbord start TeacherDashBoard and finish this one.
 */
package school.smartclass.TeacherApp.StudentAttendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import base.BaseActivity;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

public class FillAttendance extends BaseActivity {

    /**
     * Goes to TeacherDashBoard rather than AttandanceDashBoard, so leaving skips the attendance
     * menu that opened this screen.
     */
    public void go_to_dashbord(View view2) {
         Intent intent = new Intent(FillAttendance.this.getApplicationContext(), TeacherDashBoard.class);
            startActivity(intent);
        finish();

    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(FillAttendance.this.getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_student_attendance_fill);

        Button showStudent =findViewById(R.id.fiil_show_student);

        showStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FillAttendance.this.getApplicationContext(), ShowStudent.class);
                startActivity(i);
                // Finishing here takes this screen off the back stack, so ShowStudent cannot pop
                // back to it. ShowStudent's own back handling starts TeacherDashBoard instead.
                finish();
            }
        });

    }


}
