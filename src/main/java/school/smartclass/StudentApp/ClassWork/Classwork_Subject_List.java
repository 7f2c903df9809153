/*
 * Shows the student's stored subjects in a vertical list through SubjectAdapter. The list comes
 * only from StudentPrefs, without any network request, so it reflects whatever subjects were last
 * saved there. Both the on-screen back control and the system Back button open the dashboard and
 * finish this screen.
 */
package school.smartclass.StudentApp.ClassWork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.school.AppConfig;

import app.homework.SubjectAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.StudentPrefs;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class Classwork_Subject_List extends BaseActivity {

    public RecyclerView subjectRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_app_classwork_subject_list);
        subjectRecycler = findViewById(R.id.classwork_subject_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        subjectRecycler.setLayoutManager(linearLayoutManager);
        // This empty list is replaced by the stored subjects further down.
        ArrayList<String> displaySubjects = new ArrayList<>();


        //Get School Config data
        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> configuration = config.getSchoolInfo();
        String apiPath = configuration.get("api_path");
        String dbName = configuration.get("dbname");
        String sessionValue = configuration.get("default_session");


        //Get student Details
        studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> pref = studentPrefs.load();
        String studentId = pref.get("student_id");
        String studentClass = pref.get("student_class");
        String studentSection = pref.get("Key_student_class_section");
        String studentGroup = pref.get("student_class_group");
        String studentStream = pref.get("student_class_stream");
        String medium = pref.get("medium");
        String board = pref.get("board");
        String shift = pref.get("shift");

        // getSubjects supplies the displayed list directly; the config and student values read
        // above do not affect what is shown.
        displaySubjects = studentPrefs.getSubjects();
        SubjectAdapter subjectAdapter = new SubjectAdapter(displaySubjects, getApplicationContext());
        subjectRecycler.setAdapter(subjectAdapter);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // which spares layout passes.
        subjectRecycler.setHasFixedSize(true);

    }

    /**
     * The View parameter gives this the signature that a layout onClick attribute requires.
     */
    public void go_to_back(View view) {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Kept as a field after onCreate creates it, so the preferences object stays reachable after
     * setup.
     */
    public StudentPrefs studentPrefs;
}
