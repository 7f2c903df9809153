/*
 * Sends one leave status update as soon as the screen is created and leaves the result to its
 * listeners. It reads update_status, s_no and student_id from the launching intent, and the API
 * path, database name and default session from AppConfig. The teacher's email comes from
 * AppPreferences. These values are built into a query URL that is posted through VolleySingleton,
 * and UpdateStatusResponseListener and UpdateStatusErrorListener get this activity to handle the
 * reply.
 */
package school.smartclass.TeacherApp.LeaveResponse;

import android.os.Bundle;
import android.util.Log;

import base.BaseActivity;

import parentapp.StringLogger;

import app.school.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import app.leave.UpdateStatusErrorListener;
import app.leave.UpdateStatusResponseListener;

import school1.babaschool.R;

import studentui.ProgressHudHolder;

import app.teacher.AppPreferences;

import util.UrlBuilder;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;

public class UpdateLeaveStatus extends BaseActivity {

    public String updateStatus,sNo,studentId,apiPath,dbName,sessionValue,email;
    public ProgressHudHolder loader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_leave_status_update);
        // The activity must be started with extras; a null bundle makes the next line throw.
        Bundle bundle=getIntent().getExtras();
        updateStatus=bundle.getString("update_status");
        sNo=bundle.getString("s_no");
        studentId=bundle.getString("student_id");
        updateStatus.replaceAll("", "%20");
        Log.e("onCreate: ",studentId);
        HashMap<String,String> map=new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath=map.get("api_path");
        dbName=map.get("dbname");
        sessionValue=map.get("default_session");
        UpdateStatusResponseListener responseListener;
        UpdateStatusErrorListener errorListener;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy / MM / dd ");
        String formattedDate = dateFormat.format(calendar.getTime());
        loader=new ProgressHudHolder(this);
        AppPreferences appPreferences=new AppPreferences(getApplicationContext());
        // The email from the logged-in session map becomes the approved_by value.
        email=(String) appPreferences.getSessionMap().get("email");
        StringBuilder builder=UrlBuilder.build(loader);
        // Parameter order is fixed: dbName comes right after the leave-approval string, then
        // student_roll_no (filled from student_id), approved_by, update_status, s_no and lastly
        // session_value. Each value is appended as it stands.
        builder.append(apiPath).append(getString(R.string.leave_approval)).append(dbName).append("&student_roll_no=");
        builder.append(studentId).append("&approved_by=").append(email).append("&update_status=").append(updateStatus).append("&s_no=").append(sNo).append("&session_value=");
        responseListener=new UpdateStatusResponseListener(this);
        errorListener=new UpdateStatusErrorListener(this);
        // The builder ends on "&session_value=" and is passed to StringLogger.appendAndLog with
        // sessionValue and a log tag; the string it returns is the URL that is posted.
        String url=StringLogger.appendAndLog(builder,sessionValue,"Update_Status_url: ");
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, url, responseListener, errorListener);
        // The first attempt waits up to 150000 ms, with one retry allowed at the default backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                150000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
    }
}
