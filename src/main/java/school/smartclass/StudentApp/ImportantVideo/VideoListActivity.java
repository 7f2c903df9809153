/*
 * Lists the videos of one subject, or of one chapter when a chapter name is given. onCreate reads
 * the subject and chapter from the intent, the class from stored student details and the API path
 * from AppConfig. It then posts a form request. On an ok reply it fills VideoItems and binds a
 * VideoAdapter. Subject and chapter are kept in static fields so the player screen can reopen this
 * list with the same chapter. Both back and the dashboard handler return to StudentImportantVideo.
 */
package school.smartclass.StudentApp.ImportantVideo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.school.AppConfig;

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

import app.videolist.VideoAdapter;
import app.videolist.VideoItem;

public class VideoListActivity extends AppCompatActivity {

    public String apiPath, sessionValue, databaseName;
    public RecyclerView recyclerView;
    public ArrayList<VideoItem> videoList;
    /**
     * Static and overwritten on each onCreate; webviewPlayer1 reads chapterName to relaunch this
     * list.
     */
    public static String subjectName = "";
    public static String chapterName = "";

    public String studentClass;
    /**
     * Shown at start and dismissed on every reply path: ok, other result, JSON error and network
     * error.
     */
    public ProgressHudHolder loader;

    public TextView chapterNameView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.student_app_important_videos_list_activity);
        videoList = new ArrayList<>();

        recyclerView = findViewById(R.id.recycle);

        loader = new ProgressHudHolder(this);
        loader.showProgress();



        Intent resultIntent = getIntent();
        Bundle bundle = resultIntent.getExtras();
        // getExtras() and subject_name are expected to be present; chapter_name falls back to
        // empty when absent.
        subjectName = bundle.getString("subject_name");
        chapterName = bundle.getString("chapter_name", "");

        StudentPrefs sessionManager=new StudentPrefs(getApplicationContext());
        HashMap<String, String> sessionUserDetails =sessionManager.getStudentDetails();
        // The class comes from stored session details, not from the intent.
        studentClass=sessionUserDetails.get("student_class");

        ((TextView)findViewById(R.id.class_name_id)).setText(""+"Class-"+studentClass);

        ((TextView)findViewById(R.id.subject_name_id)).setText(""+"Subject-"+subjectName);

        chapterNameView=findViewById(R.id.chapter_name_id);

        // An empty chapter means the whole subject, so the chapter label keeps its layout default.
        if (!chapterName.equalsIgnoreCase(""))
        {
            chapterNameView.setText("Chapter-"+chapterName);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        //Call for the Url info
        AppConfig config = new AppConfig(getApplicationContext());
        // Supplies three values for the request: api_path builds the URL, default_session and
        // dbname go into the form fields.
        HashMap<String, String> configInfo = config.getSchoolInfo();
        apiPath = configInfo.get("api_path");
        sessionValue = configInfo.get("default_session");
        databaseName = configInfo.get("dbname");
        Log.e("onCreate: ", apiPath);

        // The endpoint is the school's API path followed by a path held in a string resource.
        String url = apiPath + getString(R.string.imp_video_list);
        Log.e("url",url);
        // Volley delivers these callbacks on the main thread after onCreate has returned, so
        // touching views and the loader here is allowed.
        Request request = new StringRequest(Request.Method.POST, url, new Response.Listener() {
            @Override
            public void onResponse(Object responseObject) {
                String response = (String) responseObject;

                try {
                    Log.e("response",response);

                    JSONObject object = new JSONObject(response);
                    // "ok" is matched case-insensitively; any other value is treated as no videos.
                    if (object.getString("result").equalsIgnoreCase("ok")) {
                        loader.hud.dismiss();
                        JSONArray directoryArray = object.getJSONArray("data_info");
                        for (int i = 0; i < directoryArray.length(); i++) {
                            JSONObject directoryInfo = directoryArray.getJSONObject(i);
                            VideoItem videoItem = new VideoItem();
                            Log.e("title",""+directoryInfo.getString("video_title"));
                            videoItem.title = directoryInfo.getString("video_title");
                            // The video_link value is stored in the item's id field.
                            videoItem.id = directoryInfo.getString("video_link");
                            videoItem.imageUrl = directoryInfo.getString("thumbnail");
                            videoItem.uploadDate = directoryInfo.getString("upload_date");

                            videoList.add(videoItem);
                        }

                        // The adapter is built once, after every entry has been added, over the
                        // same list.
                        VideoAdapter adapter = new VideoAdapter(videoList, getApplicationContext());
                        recyclerView.setAdapter(adapter);
                        recyclerView.setHasFixedSize(true);

                    }
                    else{
                        // A non-ok result still has to dismiss the HUD, or the progress overlay
                        // would stay up.
                        loader.hud.dismiss();
                        Toast.makeText(VideoListActivity.this, "No Video Available...", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A missing key in any entry aborts the whole parse, so no adapter is set and
                    // the list stays empty.
                    e.printStackTrace();
                    Log.e("Exception: ", e.toString());
                    loader.hud.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called on network failure or once the retry below runs out.
                Log.e("Exception: ", error.toString());
                loader.hud.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                Log.e("class_name: ", studentClass);
                Log.e("subject_name: ", subjectName);
                Log.e("chapter_name: ", chapterName);
                Log.e("session_value: ", sessionValue);

                params.put("class_name", studentClass);
                params.put("subject_name", subjectName);
                params.put("chapter_name", chapterName);
                params.put("session_value", sessionValue);
                params.put("database_name", databaseName);
                return params;
            }
        };


        // Retry policy: 150 s timeout, one retry, backoff multiplier 1.0
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0F));
        // With backoff 1.0 the retry timeout grows by 150000 × 1.0 to 300000 ms, so a dead server
        // can reach the error listener only after about 450 s.
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }

    /**
     * Opens the subject screen anew and finishes this one, just like back.
     */
    public void go_to_dashboard(View view) {
        Intent intent = new Intent(getApplicationContext(), StudentImportantVideo.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back: instead of popping the stack, it starts StudentImportantVideo
        // and finishes this screen.
        Intent intent = new Intent(getApplicationContext(), StudentImportantVideo.class);
        startActivity(intent);
        finish();
    }
}
