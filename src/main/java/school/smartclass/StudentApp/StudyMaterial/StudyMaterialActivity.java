/*
 * Shows a paged list of study material files for one subject, fetched from the school API and
 * shown through StudyMaterialAdapter. onCreate reads school settings from AppConfig and the
 * student's class details from StudentPrefs, then calls getMaterialDetails for the first page.
 * Each successful response adds its items to the static arrayList, sets a new adapter over the
 * whole list, and stores the server's next_limit in nextListCount, which is appended to the next
 * request URL. The load-more view is shown only while next_limit is not "0", and tapping it
 * fetches the next page; back navigation returns to StudyMaterialSubjectList.
 */
package school.smartclass.StudentApp.StudyMaterial;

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

import app.school.AppConfig;

import app.studymaterial.StudyMaterialAdapter;
import app.studymaterial.StudyMaterialItem;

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

public class StudyMaterialActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayout loadmore;
    public String apiPath;
    public String dbName;
    public String session;
    public String Student_id;
    public String Student_class;
    public String Student_liv_col1;
    public ProgressHudHolder progressHolder;
    /**
     * Public Downloads directory, set in onCreate; being static, it is reachable without a
     * reference to this activity.
     */
    public static File file;
    public String subject_name;
    /**
     * Paging cursor appended to the request URL; it starts at "0" for the first page and is
     * replaced by each successful response's next_limit.
     */
    public String nextListCount = "0";
    /**
     * Every loaded item across pages, in arrival order; static, so it is reset to empty in
     * onCreate and only grows until the activity is created again.
     */
    public static ArrayList<StudyMaterialItem> arrayList;
    public String shift,medium,board,group,stream;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_study_material_activity);

        recyclerView = findViewById(R.id.study_material_recycler);
        loadmore = findViewById(R.id.load_more);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in top-to-bottom
        // order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StudyMaterialActivity.this,1,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Stops the list from dispatching nested scroll events to its parents.
        recyclerView.setNestedScrollingEnabled(false);

        file= Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);

        progressHolder = new ProgressHudHolder(this);
        // Shown before the first request; the success, "not ok", JSON error and network error
        // paths each dismiss it.
        progressHolder.showProgress();

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String,String> map = appConfig.getSchoolInfo();
        apiPath = map.get("api_path");
        dbName = map.get("dbname");
        session = map.get("default_session");

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String,String> map1 = studentPrefs.getStudentDetails();
        Student_id = map1.get("student_id");
        Student_class = map1.get("student_class");
        Student_liv_col1 = map1.get("Key_student_class_section");
        group=map1.get("student_class_group");
        stream=map1.get("student_class_stream");
        medium=map1.get("medium");
        board=map1.get("board");
        shift=map1.get("shift");

        // The launching intent must carry a subject_name extra; if it has no extras at all,
        // getExtras() returns null and this line throws.
        subject_name = getIntent().getExtras().getString("subject_name");
        // Reset before the first fetch, since the static list would otherwise still hold items
        // from an earlier visit.
        arrayList = new ArrayList<>();

        getMaterialDetails();

        loadmore = findViewById(R.id.load_more);
        // Hidden until a response reports a next_limit other than "0".
        loadmore.setVisibility(View.GONE);
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressHolder.showProgress();
                // Hiding the button while a page is in flight keeps a second tap from requesting
                // the same nextListCount twice.
                loadmore.setVisibility(View.GONE);
                getMaterialDetails();
            }
        });
    }

    /**
     * Takes a View so it can be bound as a layout click handler; it starts the subject list fresh
     * and finishes this screen rather than popping the back stack.
     */
    public void go_to_dashbord(View view) {
        Intent intent=new Intent(getApplicationContext(),StudyMaterialSubjectList.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the list lets go of its download receiver
        recyclerView.setAdapter(null);
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),StudyMaterialSubjectList.class);
        startActivity(intent);
        finish();
    }

    /**
     * Posts one page request to apiPath plus the study_material string resource plus
     * nextListCount, so with a stored next_limit of "10" the URL ends in "10"; the listener then
     * fills arrayList and updates the cursor.
     */
    public final void getMaterialDetails() {
        String requestUrl = apiPath+getString(R.string.study_material);
        String appendURL= requestUrl+nextListCount;
        Log.e("url",appendURL);

        Log.e("student_id: ",Student_id);
        Log.e("student_class: ",Student_class);
        Log.e("database_name: ",dbName);
        Log.e("subject_name: ",subject_name);
        Log.e("current_session: ",session);

        Request<String> request = new StringRequest(Request.Method.POST, appendURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("response",response);

                            JSONObject jsonObject = new JSONObject(response);
                            String responseStatus = jsonObject.getString("result");
                            if(responseStatus.equalsIgnoreCase("ok"))
                            {
                                // next_limit drives both the load-more button and the next URL;
                                // "0" means the server has no further page.
                                nextListCount = jsonObject.getString("next_limit");
                                if(nextListCount.equalsIgnoreCase("0")){
                                    loadmore.setVisibility(View.GONE);
                                }else
                                    loadmore.setVisibility(View.VISIBLE);

                                progressHolder.hud.dismiss();

                                // Each field is read with getString, so an item missing one of
                                // these keys throws JSONException and the catch below skips the
                                // rest of this page, while items already added stay in arrayList.
                                JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                                for(int i = 0; i<jsonArray.length();i++)
                                {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    StudyMaterialItem current = new StudyMaterialItem();
                                    current.fileName = object.getString("file_name");
                                    current.url = object.getString("file_link");
                                    current.subject = object.getString("subject");
                                    current.uploadDate = object.getString("upload_date");
                                    current.fileType = object.getString("file_type");

                                    Log.e("date",object.getString("upload_date"));

                                    arrayList.add(current);
                                }

                                  // A new adapter over the full accumulated list is set each page,
                                  // so earlier pages stay visible alongside the new one.
                                  StudyMaterialAdapter studyMaterialAdapter = new StudyMaterialAdapter(arrayList,getApplicationContext());
                                  recyclerView.setAdapter(studyMaterialAdapter);
                                  recyclerView.setHasFixedSize(true);
                            }
                            else {
                                progressHolder.hud.dismiss();
                                Toast.makeText(StudyMaterialActivity.this, "No Study Material Found...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (JSONException e) {
                            progressHolder.hud.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressHolder.hud.dismiss();
                Toast.makeText(StudyMaterialActivity.this, "Unable to load Study Material, please try again", Toast.LENGTH_SHORT).show();
                // A failed next-page load brings the button back so the user can retry the same
                // cursor; on a failed first page nextListCount is still "0", so the button stays
                // hidden.
                if (!nextListCount.equalsIgnoreCase("0")) {
                    loadmore.setVisibility(View.VISIBLE);
                }
            }
        }){
            // Sent as the POST form body; all eleven values were read in onCreate from AppConfig,
            // StudentPrefs and the intent.
            public Map<String,String> getParams() {
                Map<String,String> params=new HashMap<>();
                params.put("student_id",Student_id);
                params.put("student_class",Student_class);
                params.put("student_section",Student_liv_col1);
                params.put("database_name",dbName);
                params.put("subject_name",subject_name);
                params.put("session_value",session);
                params.put("group",group);
                params.put("stream",stream);
                params.put("medium",medium);
                params.put("board",board);
                params.put("shift",shift);
                return params;
            }
        };

        // 150000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }
}
