/*
 * Attendance menu screen whose two cards both open ShowAttendance, with back navigation that
 * returns to the student dashboard.
 */
package school.smartclass.StudentApp.Attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class StudentAttendane extends AppCompatActivity {
    public CardView attendanceShowCard, attendanceReportCard;

    /**
     * Public with one View parameter, the form an android:onClick layout attribute needs; it
     * starts the dashboard and finishes this screen.
     */
    public void go_to_dashbord(View view) {

        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();

    }
    @Override
    public void onBackPressed() {
        // Back opens a new dashboard and closes this screen instead of popping the back stack.
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_attendance_student);

        attendanceShowCard = findViewById(R.id.attendance_show_card);
        attendanceReportCard = findViewById(R.id.attendance_report_card);
        // Both cards launch the same ShowAttendance screen, and this screen is not finished, so it
        // stays beneath it.
        attendanceShowCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ShowAttendance.class);
                startActivity(intent);
            }
        });
        attendanceReportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ShowAttendance.class);
                startActivity(intent);
            }
        });
    }
}
