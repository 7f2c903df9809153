/*
 * Submits a typed complaint about one student. An empty input gets an error and sends nothing.
 * Otherwise it shows the dashboard's progress hud and builds a URL from apiPath, a string
 * resource, dbName and query pairs for complaint, roll number, faculty, student name and class. It
 * then queues a ComplaintRequest whose success and error listeners report back to the dashboard.
 */
package school.smartclass.TeacherApp.Complaint;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import complaint.ComplaintErrorListener;
import complaint.ComplaintRequest;
import complaint.ComplaintSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import net.rentarex.VolleySingleton;

public class SubmitComplaintClickListener implements View.OnClickListener {
    public final ComplaintDashBoard.ComplaintAdapter adapter;
    public final EditText complaintInput;
    /**
     * Receives the student's id from ComplaintWriteClickListener.
     */
    public final String rollNo;
    public final String className;
    public final String studentName;

    public SubmitComplaintClickListener(ComplaintDashBoard.ComplaintAdapter complaintAdapter, EditText editText, String str, String str2, String str3) {
        this.adapter = complaintAdapter;
        this.complaintInput = editText;
        this.rollNo = str;
        this.className = str2;
        this.studentName = str3;
    }

    public void onClick(View view) {
        // Empty input keeps the dialog open with an error and queues no request.
        if (this.complaintInput.getText().toString().equalsIgnoreCase("")) {
            this.complaintInput.setError("Type Complaint");
        } else {
            ComplaintDashBoard board = this.adapter.dashboard;
            String complaint = this.complaintInput.getText().toString();
            // Reserved characters are percent-encoded, e.g. "late to class" becomes
            // "late%20to%20class"; the raw text is still passed to the request separately.
            String encodedComplaint = Uri.encode(complaint);
            String encodedName = Uri.encode(this.studentName);
            // Shown before the request is queued; the request's listeners receive the dashboard.
            board.progressHelper.show();
            Calendar calendar = Calendar.getInstance();
            new SimpleDateFormat("yyyy / MM / dd ").format(calendar.getTime());
            StringBuilder builder = new StringBuilder();
            // The resource text is followed directly by the dbName value, then the "&name=value"
            // pairs.
            builder.append(board.apiPath);
            builder.append(board.getString(R.string.student_complaint_insert_complaint));
            builder.append(board.dbName);
            builder.append("&complaint=");
            builder.append(encodedComplaint);
            builder.append("&student_roll_no=");
            builder.append(this.rollNo);
            builder.append("&faculty_name=");
            // The teacher's session email is what fills the faculty_name parameter.
            builder.append(board.facultyEmail);
            builder.append("&student_name=");
            builder.append(encodedName);
            builder.append("&student_class=");
            builder.append(Uri.encode(this.className));
            String url = builder.toString();
            Log.e("Send_Complaint: ", url);
            // Besides the URL, the request also receives the unencoded complaint text and the roll
            // number.
            ComplaintRequest request = new ComplaintRequest(board, Request.Method.POST, url, new ComplaintSuccessListener(board), new ComplaintErrorListener(board), complaint, this.rollNo);
            request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
            VolleySingleton.getInstance(board.getApplicationContext()).add(request);
        }
    }
}
