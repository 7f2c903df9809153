/*
 * Lists class work for one subject chosen on the previous screen, fetching it from the server a
 * page at a time. loadClassWork posts the student's details with the current nextLimit offset,
 * appends each returned item to classworkItems and rebinds the list. The server's next_limit
 * controls the load-more button and becomes the offset of the following call. Error responses and
 * parse failures hide the progress indicator. A non-ok result also sends the user back to the
 * subject list. Both back routes restart the subject list instead of returning through the back
 * stack.
 */
package school.smartclass.StudentApp.ClassWork;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import parentapp.StringLogger;

import app.school.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import app.homework.HomeworkAdapter;

import app.homework2.ClassWorkItem;

public class ClassWorkList extends BaseActivity {


    public ArrayList<ClassWorkItem> classworkItems;
    public RecyclerView classworkRecycler;

    public String apiPath, dbName, sessionValue;
    public String studentId, studentClass, studentSection, studentGroup,studentStream,shift,board,medium;
    public ProgressHudHolder paginator;
    /**
     * Offset for the next request. It starts at "0" for the first page and is replaced by each ok
     * response's next_limit; a value of "0" hides the load-more button.
     */
    public String nextLimit = "0";
    public LinearLayout loadMoreLayout;
    /**
     * Being static, this is shared by every instance of the activity and is set again in each
     * onCreate.
     */
    public static File downloadDirectory;

    public String subjectName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_classwork_list);

        // Get Data from previous activity
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry subject_name. It is logged here and sent to the server
        // with every page request.
        subjectName = extras.getString("subject_name");
        Log.e("onCreate: ", subjectName);

        // get the Recycler List
        classworkRecycler = findViewById(R.id.classwork_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        classworkRecycler.setLayoutManager(linearLayoutManager);
        //  initialize the arraylist
        classworkItems = new ArrayList<>();
        paginator = new ProgressHudHolder(this);
        // Progress shows before the first request; the success, no-data, parse-error and
        // network-error paths each hide it again.
        paginator.showProgress();

        downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        classworkRecycler.setNestedScrollingEnabled(false);

        //Get School Config data
        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> configuration = config.getSchoolInfo();
        apiPath = configuration.get("api_path");
        dbName = configuration.get("dbname");
        sessionValue = configuration.get("default_session");

        //Get Student Details
        StudentPrefs prefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> pref = prefs.load();
        studentId = pref.get("student_id");
        studentClass = pref.get("student_class");
        studentSection = pref.get("Key_student_class_section");
        studentGroup = pref.get("student_class_group");
        studentStream = pref.get("student_class_stream");
        medium = pref.get("medium");
        board = pref.get("board");
        shift = pref.get("shift");
        //for showing loadMoreLayout
        loadMoreLayout = findViewById(R.id.load_more);
        // The button stays hidden until a response reports more pages.
        loadMoreLayout.setVisibility(View.GONE);

        loadClassWork();

        //load more behavior
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button while a page loads stops repeated taps from requesting the
                // same offset twice.
                paginator.showProgress();
                loadMoreLayout.setVisibility(View.GONE);
                loadClassWork();
            }
        });
    }

    public final void loadClassWork() {
        //Generating Final url
        String URL = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.get_classwork_list)), nextLimit, "url");
        Request<String> stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseLine = (String) response;
                try {
                    Log.e("response", responseLine);
                    JSONObject obj = new JSONObject(responseLine);
                    // result is compared with ok ignoring case; any other value is treated as no
                    // data.
                    if (obj.getString("result").equalsIgnoreCase("ok")) {
                        nextLimit = obj.getString("next_limit");
                        if (nextLimit.equalsIgnoreCase("0")) {
                            loadMoreLayout.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }
                        paginator.hideProgress();
                        JSONArray arr = obj.getJSONArray("data_info");
                        // Items are appended to the existing list, so each page adds to the pages
                        // loaded before it.
                        for (int i = 0; i < arr.length(); i++) {

                            JSONObject object = arr.getJSONObject(i);
                            ClassWorkItem item = new ClassWorkItem();

                            item.classwork = object.getString("classwork");
                            item.subject = object.getString("subject");
                            item.uploadDate = object.getString("upload_date");
                            item.fileInfo = object.getString("classwork_remark");
                            Log.e("date",object.getString("upload_date"));
                            classworkItems.add(item);
                            // A new adapter over the whole classworkItems list is set after each
                            // item, so the list shows every page loaded so far.
                            HomeworkAdapter homeworkAdapter = new HomeworkAdapter(classworkItems, getApplicationContext());
                            classworkRecycler.setAdapter(homeworkAdapter);
                            classworkRecycler.setHasFixedSize(true);
                            File rootFile = downloadDirectory;
                            String folderStudentId = studentId;

                        }
                    } else {
                        // This branch also runs for a load-more page, so a non-ok answer there
                        // leaves the screen too.
                        Log.e("onResponsenodta: ", "nodata");
                        paginator.hideProgress();
                        Toast.makeText(ClassWorkList.this, "No ClassWork Found...", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), Classwork_Subject_List.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    // Items parsed before the bad entry stay in the list and remain shown.
                    Log.e("exceotion: ", e.toString());
                    paginator.hideProgress();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error: ", error.toString());
                paginator.hideProgress();
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();
                Log.e("student_id: ", studentId);
                Log.e("student_class: ", studentClass);
                Log.e("student_section: ", studentSection);
                Log.e("database_name: ", dbName);
                Log.e("subject_name: ", subjectName);
                params.put("student_id", studentId);
                params.put("student_class", studentClass);
                params.put("student_section", studentSection);
                params.put("database_name", dbName);
                params.put("subject_name", subjectName);
                params.put("session_value", sessionValue);
                params.put("group", studentGroup);
                params.put("stream", studentStream);
                params.put("medium", medium);
                params.put("board", board);
                params.put("shift", shift);
                return params;
            }
        };
        // 150 s timeout with one retry. In Volley a backoff multiplier of 1 adds the current
        // timeout to itself, so the retry waits 300 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1f));
        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
    }

    /**
     * The View parameter gives this the signature that a layout onClick attribute requires.
     */
    public void go_to_back(View view) {
        Intent intent = new Intent(getApplicationContext(), Classwork_Subject_List.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the list lets go of its download receiver
        classworkRecycler.setAdapter(null);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Classwork_Subject_List.class);
        startActivity(intent);
        finish();
    }
}
