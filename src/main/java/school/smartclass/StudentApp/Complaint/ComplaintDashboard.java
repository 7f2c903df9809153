/*
 * Menu screen for the complaint feature. Each public handler that takes a View opens one complaint
 * screen on top of this one, and back navigation returns to Student_Dashboard.
 */
package school.smartclass.StudentApp.Complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class ComplaintDashboard extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_complaint_dashboard);
    }
    /**
     * Does the same as the back key: it opens Student_Dashboard and finishes this screen.
     */
    public void go_to_back(View view){
        Intent intent = new Intent(getApplicationContext(),Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(),Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
    /**
     * The opening handlers do not call finish, so this dashboard stays beneath the screen they
     * start. Several of those screens handle back by starting a new ComplaintDashboard rather than
     * returning to this instance.
     */
    public void staff_complaint(View view){
        Intent intent = new Intent(getApplicationContext(),StaffComplaint.class);
        startActivity(intent);
    }
    public void student_complaint(View view){
        Intent intent = new Intent(getApplicationContext(),StudentComplaint.class);
        startActivity(intent);
    }
    /**
     * The staff reply button opens StaffComplaintList, while the student reply button opens
     * TeacherReply.
     */
    public void staff_complaint_reply(View view){
        Intent intent = new Intent(getApplicationContext(), StaffComplaintList.class);
        startActivity(intent);
    }
    public void student_complaint_reply(View view){
        Intent intent = new Intent(getApplicationContext(), TeacherReply.class);
        startActivity(intent);
    }
    public void go_to_complaint_by_teacher(View view){
        Intent intent = new Intent(getApplicationContext(), ComplaintByTeacher.class);
        startActivity(intent);
    }
}
