/*
 * Collects a leave application and sends it as a POST through LeaveApplicationRequest on the
 * shared Volley queue. onCreate reads the school settings and the stored student details into
 * public fields and wires the date, photo, submit and list controls. Each date picker reports to
 * its own listener object, which is given this activity. A chosen photo comes back through
 * onActivityResult and is kept in attachmentBitmap. submitLeave checks the form before anything is
 * sent, and a successful check shows the progress indicator.
 */
package school.smartclass.StudentApp.Leave;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import app.school.AppConfig;

import base.BaseActivity;

import dorbetix.FromDateListener;
import dorbetix.LeaveApplicationRequest;
import dorbetix.LeaveSubmitErrorListener;
import dorbetix.LeaveSubmitResponseListener;
import dorbetix.ToDateListener;

import school.smartclass.StudentApp.Student_Dashboard;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

// The student's leave application: the dates (dd-MM-yyyy, from date pickers), the reason and
// an optional photo of a written application, sent with LeaveApplicationRequest. "My
// applications" lists the ones sent before (Leave_Application_List).
public class Leave extends BaseActivity {

    /**
     * Request code for the gallery pick; onActivityResult only handles results that carry it.
     */
    public static final int PICK_ATTACHMENT = 1;

    public TextView fromDateText, toDateText;
    public EditText leaveReasonText;
    public ImageView attachmentView;
    /**
     * Null until the student picks an image that decodes; a later pick replaces it.
     */
    public Bitmap attachmentBitmap;
    /**
     * Filled once in onCreate from AppConfig and StudentPrefs; a key missing from those maps
     * leaves the field null.
     */
    public String apiPath, databaseName, sessionValue, studentId, studentName, studentClass, studentClassSection,
            studentClassGroup, studentClassStream, studentFatherName, studentMotherName;
    public ProgressHudHolder progressLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_leave);

        fromDateText = findViewById(R.id.leave_from_date);
        toDateText = findViewById(R.id.leave_to_date);
        leaveReasonText = findViewById(R.id.leave_reason);
        attachmentView = findViewById(R.id.leave_attachment);
        progressLoader = new ProgressHudHolder(this);

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath = config.get("api_path");
        databaseName = config.get("dbname");
        sessionValue = config.get("default_session");

        HashMap<String, String> student = new StudentPrefs(getApplicationContext()).getStudentDetails();
        studentId = student.get("student_id");
        studentName = student.get("student_name");
        studentClass = student.get("student_class");
        // The section is stored under "Key_student_class_section", not "student_class_section"
        // like the other keys.
        studentClassSection = student.get("Key_student_class_section");
        studentClassGroup = student.get("student_class_group");
        studentClassStream = student.get("student_class_stream");
        studentFatherName = student.get("student_father_name");
        studentMotherName = student.get("student_mother_name");

        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(new FromDateListener(Leave.this));
            }
        });
        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(new ToDateListener(Leave.this));
            }
        });
        attachmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images store opens the gallery; the result arrives
                // in onActivityResult with PICK_ATTACHMENT.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_ATTACHMENT);
            }
        });
        findViewById(R.id.submit_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLeave();
            }
        });
        findViewById(R.id.leave_application_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Leave.this, Leave_Application_List.class));
            }
        });
    }

    /**
     * Opens a date picker preset to today; the chosen date goes to the listener passed in, so the
     * same method serves both the from and the to field.
     */
    public void showDatePicker(DatePickerDialog.OnDateSetListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks the fields in order (from date, to date, reason) and stops at the first empty one,
     * marking it with an error, so nothing is sent and no progress indicator appears. A reason of
     * only spaces counts as empty because of trim.
     */
    public void submitLeave() {
        if (fromDateText.getText().toString().isEmpty()) {
            fromDateText.setError("Select the from date");
            return;
        }
        if (toDateText.getText().toString().isEmpty()) {
            toDateText.setError("Select the to date");
            return;
        }
        if (leaveReasonText.getText().toString().trim().isEmpty()) {
            leaveReasonText.setError("Write the reason");
            return;
        }
        progressLoader.showProgress();
        LeaveApplicationRequest request = new LeaveApplicationRequest(this, Request.Method.POST,
                apiPath + getString(R.string.student_leave_apply),
                new LeaveSubmitResponseListener(this), new LeaveSubmitErrorListener(this));
        // A 150000 ms timeout with one retry and backoff multiplier 1.0, so a slow server gets up
        // to two attempts of 150 s each.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a completed gallery pick that returned a content URI; a cancelled pick
        // leaves the current attachment unchanged.
        if (requestCode == PICK_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri image = data.getData();
            // try-with-resources closes the stream even when decoding fails.
            try (InputStream in = getContentResolver().openInputStream(image)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null when the data is not an image, and the previous
                // attachment is kept in that case; an IOException is only printed, also keeping
                // it.
                if (bitmap != null) {
                    attachmentBitmap = bitmap;
                    attachmentView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It opens the dashboard and finishes this
     * screen, as the back key does.
     */
    public void go_to_dashboard(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not just return to the previous screen: it always opens the student dashboard
        // and closes this one.
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }
}
