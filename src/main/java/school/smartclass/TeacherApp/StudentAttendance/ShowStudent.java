/*
 * Shows the class list for marking attendance. onCreate sets up a vertical RecyclerView and fills
 * an ArrayList with ten Student objects, which the inner StudentAdapter turns into rows from the
 * fill-item layout. Each StudentViewHolder looks up the row's image, name, roll number, father's
 * name, attendance selector and checkbox. onBindViewHolder writes nothing to these views, so every
 * row shows the layout's own contents. The back key and go_to_dashbord start TeacherDashBoard and
 * finish this activity.
 */
package school.smartclass.TeacherApp.StudentAttendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

import school.smartclass.TeacherApp.TeacherDashBoard;

import model.Student;

import school1.babaschool.R;

public class ShowStudent extends BaseActivity {

    public ArrayList<Student> students;
    public RecyclerView studentList;
    public RecyclerView.LayoutManager layoutManager;



    /**
     * Both exits go to TeacherDashBoard, matching FillAttendance, because FillAttendance finished
     * itself before opening this screen.
     */
    public void go_to_dashbord(View view2) {
        Intent intent = new Intent(ShowStudent.this.getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();

    }
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(ShowStudent.this.getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_student_attendance_student_show);

        // Vertical and not reversed. It is created before the RecyclerView is looked up and
        // attached only after studentList is set.
        layoutManager = new LinearLayoutManager(ShowStudent.this, LinearLayoutManager.VERTICAL, false);

        studentList = findViewById(R.id.student_fill_list);
        LinearLayout _checkboxoption = findViewById(R.id.checkboxoption);
        CheckBox _myCheckBox = findViewById(R.id.selectall);


        studentList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not scroll on its own; an enclosing scroll
        // container carries it.
        studentList.setNestedScrollingEnabled(false);


        // A new list is built on every onCreate, so a recreated activity starts again from ten
        // rows.
        students = new ArrayList<>();

        ArrayList<Integer> _SelectedStudent = new ArrayList<>();
        students.clear();
        // Each pass appends one default Student and attaches a new adapter over the same list.
        // After ten passes the attached adapter counts ten rows.
        for (int i = 0; i < 10; i++) {

            Student student = new Student();
            students.add(student);

            StudentAdapter adapter = new StudentAdapter(students,ShowStudent.this.getApplicationContext());
            studentList.setAdapter(adapter);
        }



    }

    /**
     * Stores the given list reference, so its size drives getItemCount. Row inflation uses the
     * context passed to the constructor.
     */
    public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

        public ArrayList<Student> students;
        public Context context;
        public StudentAdapter(ArrayList<Student> students, Context context) {
            this.students = students;
            this.context = context;
        }
        @Override
        public StudentAdapter.StudentViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.teacher_app_student_attendance_fill_item, parent, false);

            return new StudentViewHolder(view);
        }
        @Override
        public void onBindViewHolder(StudentAdapter.StudentViewHolder holder, int position) {



        }
        @Override
        public int getItemCount() {
            return students.size();
        }
        public class StudentViewHolder extends RecyclerView.ViewHolder {

            /**
             * The found views are kept only in local variables, so none of them is stored on the
             * holder for later binding.
             */
            public StudentViewHolder(View itemView) {

                super(itemView);

                ImageView studentImage = itemView.findViewById(R.id.student_image);
                TextView stuName = itemView.findViewById(R.id.stu_name);
                TextView rollNo = itemView.findViewById(R.id.stu_roll_no);
                TextView fatherName = itemView.findViewById(R.id.stu_father_name);
                TextView selectAttendance = itemView.findViewById(R.id.select_attendance);
                CheckBox checkBox = itemView.findViewById(R.id.smsid);
            }
        }
    }

}
