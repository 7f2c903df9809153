/*
 * Lists the subjects the student can browse for study material, taken from StudentPrefs and shown
 * through SubjectAdapter, under a header naming the student's class. No request is made here; the
 * list comes entirely from stored preferences, and back navigation goes to Student_Dashboard.
 */
package school.smartclass.StudentApp.StudyMaterial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.school.AppConfig;

import app.studymaterial.SubjectAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.StudentPrefs;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class StudyMaterialSubjectList extends AppCompatActivity {

    public StudentPrefs studentPrefs;
    public String studentClass;
    /**
     * Static copy of the student's class, set in onCreate, so it can be read without a reference
     * to this activity.
     */
    public static String className;
    public RecyclerView subjectRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.student_app_study_material_subject_activity);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String,String> map = appConfig.getSchoolInfo();
        String apiPath = map.get("api_path");
        String dbName = map.get("dbname");
        String session = map.get("default_session");

        studentPrefs = new StudentPrefs(getApplicationContext());

        HashMap<String,String> map1 = studentPrefs.getStudentDetails();
        String Student_id = map1.get("student_id");
        studentClass = map1.get("student_class");
        String Student_liv_col1 = map1.get("Key_student_class_section");
        String group=map1.get("student_class_group");
        String stream=map1.get("student_class_stream");
        String medium=map1.get("medium");
        String board=map1.get("board");
        String shift=map1.get("shift");

        className=studentClass;

       subjectRecycler = findViewById(R.id.subject_list_recycler);
        TextView textView=findViewById(R.id.class_name_id);
        // Header text; for example, a stored class of "10" shows as "Class-10".
        String displayClass="Class-"+className;
        textView.setText(displayClass);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StudyMaterialSubjectList.this,1,false);
        subjectRecycler.setLayoutManager(linearLayoutManager);

        // Subjects come straight from stored preferences, so an empty stored list gives an empty
        // screen.
        ArrayList<String> subjectList = studentPrefs.getSubjects();
        SubjectAdapter subjectAdapter = new SubjectAdapter(subjectList,getApplicationContext());
        subjectRecycler.setAdapter(subjectAdapter);
        subjectRecycler.setHasFixedSize(true);


    }

    /**
     * Starts the dashboard fresh and finishes this screen instead of returning through the back
     * stack; onBackPressed does the same.
     */
    public void go_to_dashbord(View view) {
        Intent intent=new Intent(getApplicationContext(),Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
}
