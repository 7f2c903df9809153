/*
 * Lists students for the monthly report in a vertical RecyclerView. onCreate fills an ArrayList
 * with ten Student objects and hands it to the inner MonthlyStudentAdapter. The adapter inflates
 * one item layout per entry and wires each row's button to open ShowStudentAttendance_Monthly. The
 * back key and go_to_dashbord start AttendanceReportMonthly and finish this activity.
 */
package school.smartclass.TeacherApp.StudentAttendance.MonthlyReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

import model.Student;

import school1.babaschool.R;

public class ShowMonthlyStudent extends BaseActivity {

    public ArrayList<Student> students;
    public RecyclerView studentList;


    public void go_to_dashbord(View view2) {
        Intent intent = new Intent(ShowMonthlyStudent.this.getApplicationContext(), AttendanceReportMonthly.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(ShowMonthlyStudent.this.getApplicationContext(), AttendanceReportMonthly.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_student_attendance_show_monthly);

        studentList = findViewById(R.id.monthly_student_list);


        // Vertical and not reversed, so entry 0 is at the top. Turning nested scrolling off lets
        // an enclosing scroll container move the list with the rest of the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShowMonthlyStudent.this, LinearLayoutManager.VERTICAL, false);
        studentList.setLayoutManager(layoutManager);
        studentList.setNestedScrollingEnabled(false);

        students = new ArrayList<>();

        // Each pass appends one default Student and attaches a new adapter over the same list.
        // After the tenth pass the attached adapter's getItemCount returns 10.
        for (int i = 0; i < 10; i++) {
            Student student = new Student();
            students.add(student);

            MonthlyStudentAdapter adapter = new MonthlyStudentAdapter(students, ShowMonthlyStudent.this.getApplicationContext());
            studentList.setAdapter(adapter);

        }
    }

    /**
     * Stores the activity's list reference as given, so getItemCount follows later changes to that
     * list. As an inner class it starts activities through ShowMonthlyStudent.this.
     */
    public class MonthlyStudentAdapter extends RecyclerView.Adapter<MonthlyStudentAdapter.MonthlyViewHolder>{
        public ArrayList<Student> students;
        public Context context;

        public MonthlyStudentAdapter(ArrayList<Student> students, Context context) {
            this.students = students;
            this.context = context;
        }

        @Override
        public MonthlyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.teacher_app_student_attendance_monthly_item, parent, false);

            return new MonthlyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MonthlyViewHolder holder, int position) {

            holder.showButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(ShowMonthlyStudent.this.getApplicationContext(), ShowStudentAttendance_Monthly.class);
                    startActivity(i);

                }
            });

        }

        @Override
        public int getItemCount() {
            return students.size();
        }
        /**
         * Looks up the row's button once when the holder is created, so binding does not search
         * the item view again.
         */
        public class MonthlyViewHolder extends RecyclerView.ViewHolder {
            public Button showButton;
            public MonthlyViewHolder(View itemView) {

                super(itemView);
                showButton = itemView.findViewById(R.id.show_monthly_btn);
            }
        }
    }
}
