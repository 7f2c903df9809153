/*
 * Shows the student's earlier leave applications. onCreate sets up a vertical RecyclerView, shows
 * the progress indicator and posts the student and session details to the leave-list address. The
 * response and error go to LeaveListResponseListener and LeaveListErrorListener, each given this
 * activity. storagePath is also set here, so code that reads it depends on this screen having been
 * created.
 */
package school.smartclass.StudentApp.Leave;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.school.AppConfig;

import base.BaseActivity;

import dorbetix.LeaveApplication;
import dorbetix.LeaveListErrorListener;
import dorbetix.LeaveListResponseListener;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

// The student's leave applications with their status; an attached application can be downloaded
// and viewed (dorbetix.AttachmentClickListener, in the download folder under storagePath).
public class Leave_Application_List extends BaseActivity {

    // the public Downloads folder: the download folder "Acme Classroom" is inside it
    public static File storagePath;

    public RecyclerView recyclerView;
    /**
     * Starts empty when the screen is created; the list of applications for the RecyclerView is
     * meant to be held here.
     */
    public ArrayList<LeaveApplication> leaveApplications = new ArrayList<>();
    public ProgressHudHolder progressLoader;
    public String studentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_leave_application_list);

        // Reset on every onCreate; being static, it keeps the last value after the screen is
        // closed.
        storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        recyclerView = findViewById(R.id.leave_application_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();
        // Declared final so the anonymous request subclass below can read them when Volley asks
        // for its parameters.
        final String databaseName = config.get("dbname");
        final String sessionValue = config.get("default_session");
        final HashMap<String, String> student = new StudentPrefs(getApplicationContext()).getStudentDetails();
        studentName = student.get("student_name");

        progressLoader = new ProgressHudHolder(this);
        progressLoader.showProgress();

        StringRequest request = new StringRequest(Request.Method.POST, config.get("api_path") + getString(R.string.student_leave_list),
                new LeaveListResponseListener(this), new LeaveListErrorListener(this)) {
            // Volley calls getParams when it builds the POST body, so the values are read from the
            // captured maps at send time. The section is sent as student_class_section but read
            // from the "Key_student_class_section" key.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", student.get("student_id"));
                params.put("student_class", student.get("student_class"));
                params.put("student_class_section", student.get("Key_student_class_section"));
                params.put("database_name", databaseName);
                params.put("session_value", sessionValue);
                return params;
            }
        };
        // Timeout of 150 s per attempt with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes this screen, returning to
     * the one below it.
     */
    public void go_to_back(View view) {
        finish();
    }
}
