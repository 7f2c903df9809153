/*
 * Form for a student to file a complaint. onCreate fills public string fields from AppConfig and
 * StudentPrefs, shows the name, class and student id, and records the current date. The submit
 * button queues a StudentComplaintRequest given this activity, with StudentComplaintSubmitListener
 * and StudentComplaintErrorListener handling the reply. The status image opens TeacherReply, and
 * back navigation returns to ComplaintDashboard.
 */
package school.smartclass.StudentApp.Complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.complaint.StudentComplaintErrorListener;
import app.complaint.StudentComplaintRequest;
import app.complaint.StudentComplaintSubmitListener;

import app.school.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import util.UrlBuilder;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

import com.android.volley.Request;

import net.rentarex.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;

public class StudentComplaint extends AppCompatActivity {

    public TextView nameView, classView, rollNumberView;
    public EditText complaintInput, complainerNameInput;
    public Button submitButton;
    public ImageView statusImage;

    public ProgressHudHolder progressHelper;

    /**
     * Public, so the request and listener classes, which receive this activity, can reach them;
     * currentDate is fixed when onCreate runs.
     */
    public String dbName, apiPath, studentId, studentName, studentClass, classSection, fatherContact, currentDate;
    // sent as session_value with the complaint
    public String defaultSession;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_complaint_student);

        statusImage = findViewById(R.id.application_status);

        nameView = findViewById(R.id.com_student_name);
        classView = findViewById(R.id.com_student_class);
        rollNumberView = findViewById(R.id.com_student_roll);

        complaintInput = findViewById(R.id.com_student_complaint);
        complainerNameInput = findViewById(R.id.com_student_complaintner_name);

        submitButton = findViewById(R.id.add_student_complaint_btn);

        progressHelper = new ProgressHudHolder(this);

        AppConfig config = null;

        config = new AppConfig(getApplicationContext());
        HashMap<String, String> appConfig = config.getSchoolInfo();

        apiPath = appConfig.get("api_path");
        dbName = appConfig.get("dbname");
        defaultSession = appConfig.get("default_session");

        StudentPrefs prefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> student = prefs.getStudentDetails();

        studentId = student.get("student_id");
        studentName = student.get("student_name");
        studentClass = student.get("student_class");
        classSection = student.get("Key_student_class_section");
        fatherContact = student.get("student_father_contact_number");

        nameView.setText(studentName);
        classView.setText(studentClass);
        // The roll number field shows studentId, since no separate roll number is read here.
        rollNumberView.setText(studentId);

        Calendar calendar = Calendar.getInstance();
        // Two-digit day and month and a four-digit year separated by slashes, taken in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy");
        currentDate = sdf.format(calendar.getTime());

        // Opens TeacherReply without finishing, so this form stays beneath it; TeacherReply's back
        // key then starts a new StudentComplaint on top.
        statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),TeacherReply.class);
                startActivity(intent);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Rebuilt on each tap; only the endpoint resource is appended to apiPath.
                String url = UrlBuilder.begin(progressHelper)
                        .append(apiPath).append(getString(R.string.student_complaint_add)).toString();
                // Handed this activity, whose public inputs and fields hold the form values; each
                // tap queues a new request.
                Request stringRequest = new StudentComplaintRequest(
                        StudentComplaint.this,
                        1,
                        url,
                        new StudentComplaintSubmitListener(StudentComplaint.this),
                        new StudentComplaintErrorListener(StudentComplaint.this)
                );
                // 150 000 ms first timeout and one retry; with multiplier 1.0 Volley doubles the
                // timeout for that retry.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
                VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
            }
        });
    }
    /**
     * Does the same as the back key: it opens ComplaintDashboard and finishes this form.
     */
    public void go_to_dashbord(View view){
        Intent intent = new Intent(getApplicationContext(), ComplaintDashboard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), ComplaintDashboard.class);
        startActivity(intent);
        finish();
    }
}
