/*
 * Form for a student to file a complaint about a staff member. onCreate loads school and student
 * details into public fields, fills in the name and contact, records the current date, and queues
 * a GET for the faculty list answered by StaffComplaintResponseListener. Touching the teacher
 * field opens a picker over teacherNames. The submit button queues a StaffComplaintRequest that is
 * given this activity. Those request and listener classes receive the activity itself, so the
 * public views and string fields here are the state shared with them. Back navigation returns to
 * ComplaintDashboard.
 */
package school.smartclass.StudentApp.Complaint;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import app.complaint.StaffComplaintErrorListener;
import app.complaint.StaffComplaintRequest;
import app.complaint.StaffComplaintResponseListener;
import app.complaint.StaffComplaintSilentErrorListener;
import app.complaint.StaffComplaintSubmitListener;

import app.school.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import util.UrlBuilder;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

import com.android.volley.Request;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import net.rentarex.VolleySingleton;

public class StaffComplaint extends AppCompatActivity
{

    public TextView studentNameView, contactView, teacherView;
    public EditText complaintInput, suggestionInput;
    public Button submitButton;
    public ImageView complaintListIcon;

    public ProgressHudHolder progressHelper;

    /**
     * Starts empty here; the picker copies whatever this list holds at the moment the field is
     * touched.
     */
    public ArrayList<String> teacherNames;
    /**
     * Holds the most recently shown picker; each press replaces it with a newly built dialog.
     */
    public AlertDialog teacherDialog;

    /**
     * currentDate is set once in onCreate, so it stays the day the screen was opened even if the
     * form is submitted later.
     */
    public String dbName, apiPath, defaultSession, studentId, studentName, fatherContact, currentDate;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_complaint_staff);

        studentNameView = findViewById(R.id.staff_student_name);
        contactView = findViewById(R.id.staff_student_contact);

        teacherView = findViewById(R.id.select_teacher);

        complaintInput = findViewById(R.id.staff_complaint);
        suggestionInput = findViewById(R.id.staff_suggetion);

        submitButton = findViewById(R.id.add_staff_complaint_btn);

        complaintListIcon = findViewById(R.id.complaint_list);

        teacherNames = new ArrayList<>();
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
        fatherContact = student.get("student_father_contact_number");

        studentNameView.setText(studentName);
        // An empty stored contact is shown as "N.A."; otherwise the number is shown as stored.
        if (fatherContact.equalsIgnoreCase("")){
            contactView.setText("N.A.");
        } else {
            contactView.setText(fatherContact);
        }
        Calendar calendar = Calendar.getInstance();
        // The pattern gives a two-digit day and month and a four-digit year separated by slashes,
        // taken from Calendar.getInstance in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy");
        currentDate = sdf.format(calendar.getTime());

        // The endpoint resource is followed directly by dbName with no separator; no session or
        // student id is added to this URL.
        String url = UrlBuilder.begin(progressHelper)
                .append(apiPath).append(getString(R.string.faculty_info)).append(dbName).toString();
        // Method 0 is Volley's Request.Method.GET.
        Request stringRequest = new StringRequest(
                0,
                url,
                new StaffComplaintResponseListener(this),
                new StaffComplaintSilentErrorListener(this)
        );
        // 150 000 ms first timeout and one retry; with multiplier 1.0 Volley doubles the timeout
        // for that retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,  1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);

        complaintListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("Complaint_list","List");
                Intent intent = new Intent(getApplicationContext(), StaffComplaintList.class);
                startActivity(intent);

            }
        });

        teacherView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN builds a dialog, so one press opens one picker rather than one
                // per move or up event.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Copied on each press, so names added after the screen opened still appear;
                    // with no names yet the dialog shows only its title.
                    final CharSequence[] items = teacherNames.toArray(new CharSequence[teacherNames.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(StaffComplaint.this);

                    // attach the inflated section layout to the builder
                    View view = getLayoutInflater().inflate(R.layout.student_app_complaint_select_section, null);
                    builder.setCustomTitle(view);

                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {

                            // A setItems dialog closes itself after a pick, and the chosen name
                            // stays in the field as its text.
                            teacherView.setText(String.valueOf(items[item]));

                            Log.e("onClick: ",String.valueOf(item));
                        }
                    });

                    teacherDialog = builder.create();
                    teacherDialog.show();

                }
                // Returning true for every event consumes the whole touch sequence, so the field's
                // own touch handling never runs.
                return true;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Rebuilt on each tap; only the endpoint resource is appended to apiPath, with no
                // database name.
                String url = UrlBuilder.begin(progressHelper)
                        .append(apiPath).append(getString(R.string.staff_complaint_add)).toString();
                // Handed this activity, whose public inputs and fields hold the form values; each
                // tap queues a new request.
                Request stringRequest1 = new StaffComplaintRequest(
                        StaffComplaint.this,
                        1,
                        url,
                        new StaffComplaintSubmitListener(StaffComplaint.this),
                        new StaffComplaintErrorListener(StaffComplaint.this)
                );
                stringRequest1.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
                VolleySingleton.getInstance(getApplicationContext()).add(stringRequest1);
            }
        });
    }
    /**
     * Does the same as the back key: it opens ComplaintDashboard and finishes this form.
     */
    public void go_to_dashbord(View view) {
        Intent intent = new Intent(getApplicationContext(), ComplaintDashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ComplaintDashboard.class);
        startActivity(intent);
        finish();
    }
}
