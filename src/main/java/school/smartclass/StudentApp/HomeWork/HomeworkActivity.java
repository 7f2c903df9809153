/*
 * Screen that lists the student's homework for one subject, a page at a time. onCreate reads the
 * school settings, the saved student details and the subject_name extra, then calls loadHomework.
 * loadHomework POSTs those values as form parameters to the homework list URL, with the paging
 * offset nextLimit appended. Each ok reply stores next_limit, adds the page to the static
 * homeworkList and shows the load-more row when more remains; tapping it repeats loadHomework with
 * the new offset. A non-ok reply, back, and go_to_back all return to HomeworkSubjectList.
 */
package school.smartclass.StudentApp.HomeWork;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import parentapp.StringLogger;

import app.school.AppConfig;

import studentui.ProgressHudHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import studentui.StudentPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school1.babaschool.R;

import app.homework2.HomeworkAdapter;
import app.homework2.ClassWorkItem;

public class HomeworkActivity extends AppCompatActivity {

    public RecyclerView homeworkRecycler;
    /**
     * Static, so all instances share one list. onCreate replaces it with a new empty list, which
     * drops earlier pages.
     */
    public static ArrayList<ClassWorkItem> homeworkList;
    /**
     * nextLimit is the paging offset sent in the URL. It starts at "0" for the first page and then
     * holds the server's next_limit, where "0" means no further page.
     */
    public String medium, board, shift, group, stream, subjectName, apiPath, dbName, sessionValue, nextLimit = "0";
    public LinearLayout loadMoreLayout;
    public String studentId, studentClass, studentSection;
    /**
     * The public Downloads directory, stored in a static field on every onCreate.
     */
    public static File downloadDir;
    public ProgressHudHolder progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_homework_activity);

        progressHelper = new ProgressHudHolder(this);
        progressHelper.showProgress();

        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        homeworkRecycler = findViewById(R.id.homework_recycler);
        LinearLayoutManager homworkLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        homeworkRecycler.setLayoutManager(homworkLayoutManager);
        homeworkRecycler.setNestedScrollingEnabled(false);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> settings = appConfig.getSchoolInfo();

        apiPath = settings.get("api_path");
        dbName = settings.get("dbname");
        sessionValue = settings.get("default_session");

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> studentDetails = studentPrefs.getStudentDetails();
        studentId = studentDetails.get("student_id");
        studentClass = studentDetails.get("student_class");
        studentSection = studentDetails.get("Key_student_class_section");
        group = studentDetails.get("student_class_group");
        stream = studentDetails.get("student_class_stream");
        medium = studentDetails.get("medium");
        board = studentDetails.get("board");
        shift = studentDetails.get("shift");


        // getExtras() is called without a check, so the starting intent must carry subject_name.
        subjectName = getIntent().getExtras().getString("subject_name");
        // This must be set before loadHomework runs, because its response listener appends to it.
        homeworkList = new ArrayList<>();

        loadMoreLayout = findViewById(R.id.load_more);
        // Hidden until a reply reports a next_limit other than "0".
        loadMoreLayout.setVisibility(View.GONE);

        loadHomework();

        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressHelper.showProgress();

                // While the row is hidden it cannot be tapped again, so the same offset is not
                // requested twice before the reply arrives.
                loadMoreLayout.setVisibility(View.GONE);

                loadHomework();
            }
        });

    }

    /**
     * Reads nextLimit at call time, so the URL carries whatever offset the last ok reply stored.
     * The POST body comes from getParams below.
     */
    public final void loadHomework() {

        // appends the paging offset to the homework list URL and logs the result
        String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(this.getString(R.string.homework_list)), nextLimit, "url");

        StringRequest StringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    String Key_homework = "", Key_homework_file = "", Key_homework_link = "", Key_subject = "", Key_homework_id = "";

                    Log.e("response", response);
                    JSONObject mainresponse = new JSONObject(response);

                    String status = mainresponse.getString("result");
                    if (status.equalsIgnoreCase("ok")) {

                        // Example: the first call sends "0". A reply with next_limit "10" shows
                        // the row, and the next tap sends "10". A later reply of "0" hides the
                        // row.
                        nextLimit = mainresponse.getString("next_limit");

                        if (nextLimit.equalsIgnoreCase("0")) {
                            loadMoreLayout.setVisibility(View.GONE);

                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }

                        progressHelper.hud.dismiss();

                        JSONArray dataInfo = mainresponse.getJSONArray("data_info");

                        for (int i = 0; i < dataInfo.length(); i++) {

                            JSONObject jsonObject = dataInfo.getJSONObject(i);

                            ClassWorkItem classWorkItem = new ClassWorkItem();
                            // Each getString throws JSONException on a missing key and lands in
                            // the catch. Items already added stay in homeworkList, and the rest of
                            // the page is dropped.
                            Key_homework = jsonObject.getString("homework");
                            Key_homework_file = jsonObject.getString("homework_file");
                            Key_homework_link = jsonObject.getString("homework_link");
                            Key_subject = jsonObject.getString("subject");
                            String Key_upload_date = jsonObject.getString("upload_date");
                            String Key_homework_submitted = jsonObject.getString("homework_submitted");

                            Key_homework_id = jsonObject.getString("homework_id");

                            classWorkItem.homework = Key_homework;
                            classWorkItem.hasFile = Key_homework_file;
                            classWorkItem.fileUrl = Key_homework_link;
                            classWorkItem.subject = Key_subject;
                            classWorkItem.homeworkId = Key_homework_id;
                            classWorkItem.uploadDate = Key_upload_date;
                            classWorkItem.homeworkSubmitted = Key_homework_submitted;

                            Log.e("date", jsonObject.getString("upload_date"));

                            homeworkList.add(classWorkItem);

                            // A new adapter over the whole homeworkList is set after each added
                            // item, so after the loop the list shows every item from all pages
                            // fetched. An empty data_info sets no adapter.
                            HomeworkAdapter homeworkAdapter = new HomeworkAdapter(homeworkList, getApplicationContext());
                            homeworkRecycler.setAdapter(homeworkAdapter);
                            homeworkRecycler.setHasFixedSize(true);

                        }

                    } else {
                        // A non-ok result on any page, including a load-more page, shows a toast
                        // and leaves for HomeworkSubjectList.
                        Log.e("onResponsenodta: ", "nodata");
                        progressHelper.hud.dismiss();
                        Toast.makeText(HomeworkActivity.this, "No Homework Found...", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(getApplicationContext(), HomeworkSubjectList.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    Log.e("exceotion: ", e.toString());
                    progressHelper.hud.dismiss();
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error: ", error.toString());
                progressHelper.hud.dismiss();
                // nextLimit is unchanged on failure, so the row reappears with the same offset and
                // a tap retries that page. A failed first page ("0") shows no row.
                if (!nextLimit.equalsIgnoreCase("0")) {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends this map as the form-encoded body of the POST; the values are the
                // fields read in onCreate.
                Map<String, String> params = new HashMap<String, String>();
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

                params.put("group", group);
                params.put("stream", stream);
                params.put("medium", medium);
                params.put("board", board);
                params.put("shift", shift);

                return params;
            }
        };
        // The first attempt waits 150000 ms, and the one retry waits 300000 ms, since multiplier 1
        // adds the current timeout again.
        StringRequest.setRetryPolicy(new DefaultRetryPolicy(
                150000,
                1,
                1f));
        VolleySingleton.getInstance(getApplicationContext()).add(StringRequest);

    }


    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), HomeworkSubjectList.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the list lets go of its download receiver
        homeworkRecycler.setAdapter(null);
    }

    @Override
    public void onBackPressed() {

        // Back always opens a new HomeworkSubjectList and closes this screen, rather than
        // returning to whatever lies below.
        Intent intent = new Intent(getApplicationContext(), HomeworkSubjectList.class);
        startActivity(intent);
        finish();

    }


}
