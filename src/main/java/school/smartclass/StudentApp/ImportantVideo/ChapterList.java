/*
 * Lists the chapters for the class and subject passed in the intent extras. onCreate shows a
 * spinner that cannot be cancelled, fills the headings, and POSTs class_name and subject_name as
 * form parameters to the chapter-list endpoint through Volley. The response handler reads result
 * and data_info, builds a Chapter for each entry, and attaches a ChapterAdapter. Success, a non-ok
 * result, a JSON error and a network error each dismiss the spinner. Back returns to
 * StudentImportantVideo. The opened subject is also published in the static currentSubject.
 */
package school.smartclass.StudentApp.ImportantVideo;

import android.app.ProgressDialog;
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

import app.videolist.Chapter;
import app.videolist.ChapterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

public class ChapterList extends AppCompatActivity {

    /**
     * Static, so the subject currently open can be read from other classes. It is overwritten on
     * every onCreate.
     */
    public static String  currentSubject = "";
    public RecyclerView chapterRecycler;
    public String subjectName, className, apiPath;
    /**
     * Filled only inside the response callback, and a new list is made for each creation of the
     * screen.
     */
    public ArrayList<Chapter> chapters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_important_videos_chapter_activity);
        chapters=new ArrayList<Chapter>();
        final ProgressDialog progressDialog=new ProgressDialog(ChapterList.this);
        // Showing progress dialog before making http request
        progressDialog.setCancelable(false);   // this is the script for deactivate back button
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The launcher must supply extras. With none at all, bundle is null and the next line
        // throws.
        Bundle bundle=getIntent().getExtras();
        className=bundle.getString("class_name");
        subjectName=bundle.getString("subject_name");
        currentSubject=subjectName;
        TextView tvClassName = findViewById(R.id.class_name_id);
        tvClassName.setText("Class-" + className);
        TextView tvSubjectName = findViewById(R.id.subject_name_id);
        tvSubjectName.setText("Subject-" + subjectName);
        chapterRecycler=findViewById(R.id.chapter_list_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        chapterRecycler.setLayoutManager(layoutManager);
        AppConfig siteConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> siteInfo = siteConfig.getSchoolInfo();
        apiPath=siteInfo.get("api_path");
        Log.e("onCreate: ",apiPath);
        // Plain concatenation with no separator added, so any needed slash must already be in
        // api_path or in the resource string.
        String CHAPTER_LIST_URL=apiPath+getString(R.string.imp_chapter_list);
        Log.e("url",CHAPTER_LIST_URL);

        StringRequest postRequest = new StringRequest(Request.Method.POST, CHAPTER_LIST_URL,
                new Response.Listener() {
                    // The listener is raw-typed, so the payload arrives as Object. StringRequest
                    // delivers a String, which makes the cast hold.
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                        try {
                            Log.e("response",response);
                            JSONObject Jobj = new JSONObject(response);
                            String result=Jobj.getString("result");

                            // Only a result of "ok", in any letter case, builds the list. A
                            // missing result, data_info or chapter_name key throws JSONException
                            // and reaches the catch below.
                            if (result.equalsIgnoreCase("ok")) {
                                progressDialog.dismiss();
                                JSONArray dataArray = Jobj.getJSONArray("data_info");
                                // Only chapter_name is taken from each entry. An empty data_info
                                // array leaves the list empty with no message.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject chapterJsonObject = dataArray.getJSONObject(i);
                                    Chapter chapterObject=new Chapter();
                                    chapterObject.name=(chapterJsonObject.getString("chapter_name"));
                                    chapters.add(chapterObject);
                                }
                                ChapterAdapter chapterAdapter= new ChapterAdapter(chapters,getApplicationContext());
                                chapterRecycler.setAdapter(chapterAdapter);
                                chapterRecycler.setHasFixedSize(true);
                            }
                            else
                            {
                                Log.e("date","no response");
                                progressDialog.dismiss();
                                Toast.makeText(ChapterList.this, "No Chapter Here..", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(ChapterList.this, "Unable to load chapters", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(ChapterList.this, "Unable to load chapters", Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Volley sends these pairs as a form-encoded POST body.
            @Override
            public Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String> ();
                params.put("class_name", className);
                params.put("subject_name", subjectName);
                return params;
            }
        };
        VolleySingleton.getInstance(getApplicationContext()).add(postRequest);
    }


    /**
     * Starts a new StudentImportantVideo. Because that class keeps its subjects in static fields,
     * whether it fetches again depends on its loadState.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), StudentImportantVideo.class));
        finish();

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), StudentImportantVideo.class));
        finish();
    }
}
