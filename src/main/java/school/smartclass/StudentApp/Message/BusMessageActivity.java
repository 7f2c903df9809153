/*
 * Shows the student's bus messages one page at a time. onCreate reads the API path, database and
 * session from AppConfig, and the student's class details from StudentPrefs, into public fields.
 * It then queues a POST built by BusMessageRequest, with BusMessageResponseListener and
 * BusMessageErrorListener handling the reply; each of these three receives this activity. Tapping
 * the load-more row hides that row, shows the progress HUD again and queues the same kind of
 * request, built with the pageIndex held at click time.
 */
package school.smartclass.StudentApp.Message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import parentapp.StringLogger;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import net.rentarex.VolleySingleton;

import app.message.BusMessageRequest;
import app.message.BusMessageResponseListener;
import app.message.BusMessageErrorListener;
import app.message.MessageItem;

public class BusMessageActivity extends BaseActivity {
    public RecyclerView messageList;
    public RecyclerView.LayoutManager layoutManager;
    public LinearLayout loadMoreLayout;

    /**
     * pageIndex starts at "0" and is passed along each time a URL is built; this class never
     * reassigns it, so a load-more click uses whatever value other code has left in it.
     */
    public String board, medium, shift, defaultSession, dbName, studentId, studentClass,pageIndex="0",apiPath, studentClassSection,studentClassGroup, studentClassStream ;
    /**
     * Never read anywhere in this class.
     */
    public final static int DEFAULT_OFFSET = 0;
    public ProgressHudHolder studentInfoHelper;
    public ArrayList<MessageItem> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_message_activity);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        messageList = findViewById(R.id.message_list);
        messageList.setLayoutManager(layoutManager);
        loadMoreLayout = findViewById(R.id.load_more);
        // The row starts hidden, and every click hides it again; this class never sets it back to
        // visible.
        loadMoreLayout.setVisibility(View.GONE);

        studentInfoHelper = new ProgressHudHolder(this);
        // The HUD is shown before the first request is queued, and this class never dismisses it.
        studentInfoHelper.showProgress();
        messages = new ArrayList<>();
        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> appConfigMap = appConfig.getSchoolInfo();
        apiPath = appConfigMap.get("api_path");
        dbName = appConfigMap.get("dbname");
        defaultSession = appConfigMap.get("default_session");
        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        // Uses getStudentInfo, not the getStudentDetails method that the live-class screens call.
        HashMap<String, String> student = studentPrefs.getStudentInfo();
        studentId = student.get("student_id");
        studentClass = student.get("student_class");
        studentClassSection = student.get("Key_student_class_section");
        studentClassGroup = student.get("student_class_group");
        studentClassStream = student.get("student_class_stream");
        medium = student.get("medium");
        board = student.get("board");
        shift = student.get("shift");

        // The URL is api_path followed by the bus_messages string resource; pageIndex and the tag
        // "url" go to StringLogger along with it.
        String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.bus_messages)),pageIndex,"url");
        Request messageRequest = new BusMessageRequest(this, Request.Method.POST, url, new BusMessageResponseListener( this), new BusMessageErrorListener(this));
        // Each attempt times out after 150 s with one retry; Volley adds timeout times multiplier
        // on the retry, so the retry waits 300 s.
        messageRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 150, 1, 1f));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(messageRequest);

        // "Load more": the next page, from the next_limit of the last answer
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentInfoHelper.showProgress();
                loadMoreLayout.setVisibility(View.GONE);
                String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.bus_messages)), pageIndex, "url");
                Request messageRequest = new BusMessageRequest(BusMessageActivity.this, Request.Method.POST, url, new BusMessageResponseListener(BusMessageActivity.this), new BusMessageErrorListener(BusMessageActivity.this));
                messageRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 150, 1, 1f));
                VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(messageRequest);
            }
        });
    }

    /**
     * Starts the dashboard and finishes this activity, so Back does not return to the message
     * list.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(),Student_Dashboard.class));
        finish();
    }
}
