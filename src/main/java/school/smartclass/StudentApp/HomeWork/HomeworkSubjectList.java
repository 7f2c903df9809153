/*
 * Shows the student's class as a heading and lists the subjects saved in the student session,
 * through SubjectAdapter in a vertical RecyclerView. No network call is made. Both go_to_back and
 * the system Back start Student_Dashboard anew and finish this screen.
 */
package school.smartclass.StudentApp.HomeWork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homework2.SubjectAdapter;

import app.school.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import studentui.StudentPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class HomeworkSubjectList extends AppCompatActivity {

    /**
     * Static, so it holds the class of the most recently created instance and can be read without
     * a reference to the activity.
     */
    public static String className;
    public StudentPrefs sessionManager;
    public String studentClass;
    public RecyclerView subjectList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_homework_subject_activity);
        ArrayList classListArray = new ArrayList();

        AppConfig siteConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> siteInfo = siteConfig.getSchoolInfo();
        String apiPath=siteInfo.get("api_path");
        String dbName=siteInfo.get("dbname");
        String defaultSession = siteInfo.get("default_session");

        sessionManager = new StudentPrefs(getApplicationContext());
        HashMap<String, String> userDetails = sessionManager.getDetails();
        String studentId = userDetails.get("student_id");
        studentClass= userDetails.get("student_class");
        String classSection = userDetails.get("Key_student_class_section");
        String studentGroup = userDetails.get("student_class_group");
        String studentStream = userDetails.get("student_class_stream");
        String medium = userDetails.get("medium");
        String board = userDetails.get("board");
        String shift = userDetails.get("shift");
        className = studentClass;
        subjectList=findViewById(R.id.subject_list_recycler);
        TextView tv=findViewById(R.id.class_name_id);
        // If the session has no class stored, the heading reads "Class-null".
        tv.setText("Class-" + className);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        subjectList.setLayoutManager(layoutManager);
        // The subject list comes straight from local preferences, so it appears at once. An empty
        // list simply shows no rows.
        ArrayList<String> subjectsList = sessionManager.getSubjects();
        SubjectAdapter adapter = new SubjectAdapter( subjectsList, getApplicationContext());
        subjectList.setAdapter(adapter);
        subjectList.setHasFixedSize(true);
    }


    /**
     * Starts a fresh Student_Dashboard instead of returning to an existing one, then finishes this
     * screen, the same as onBackPressed.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }
}
