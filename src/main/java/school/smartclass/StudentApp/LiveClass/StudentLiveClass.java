/*
 * Shows the signed-in student's live classes and hands the chosen one to a meeting launcher.
 * onCreate sets up a vertical list and calls loadLiveClasses. That method posts the school
 * database, session and the student's class details to the live-class endpoint, and turns an "ok"
 * reply into LiveClassItem rows shown through LiveClassAdapter. Each row's join button calls
 * joinLiveClass, which either opens the class's web link or stores the meeting in SessionManager
 * preferences for ZoomStartActivity to read.
 */
package school.smartclass.StudentApp.LiveClass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.school.AppConfig;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;

import sessions.SessionManager;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

import liveclass.LiveClassItem;

public class StudentLiveClass extends BaseActivity {

    /**
     * Filled only by the success branch of loadLiveClasses and handed by reference to the adapter;
     * it is never cleared, so a later call would append new rows after the old ones.
     */
    public ArrayList<LiveClassItem> liveClasses;
    public RecyclerView liveClassList;
    public RecyclerView.LayoutManager layoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_student_live_class);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        liveClassList = findViewById(R.id.live_class_list);
        liveClassList.setLayoutManager(layoutManager);

        // Must exist before loadLiveClasses runs, because the response callback adds to it.
        liveClasses = new ArrayList<LiveClassItem>();

        loadLiveClasses();
    }

    // The live classes of the student's class.
    public final void loadLiveClasses() {
        // The HUD is shown before the request is queued and dismissed in both the success and the
        // error callback, so every finished request removes it.
        final ProgressHudHolder progressHolder = new ProgressHudHolder(this);
        progressHolder.showProgress();

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();
        final String dbName = config.get("dbname");
        final String session = config.get("default_session");
        final HashMap<String, String> student = new StudentPrefs(getApplicationContext()).getStudentDetails();

        // The URL is api_path with the live_class_list string resource appended directly, with no
        // separator added in between.
        String url = config.get("api_path") + getString(R.string.live_class_list);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("live_class_list: ", response);
                progressHolder.hud.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a result of "ok" in any letter case counts as success; a missing result
                    // key throws JSONException and ends in the catch block's toast.
                    if (object.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray array = object.getJSONArray("data_info");
                        // Every field is read with getString, so an entry missing any of the ten
                        // keys throws; rows parsed before it stay in liveClasses, but setAdapter
                        // is never reached.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject live = array.getJSONObject(i);
                            LiveClassItem liveClassItem = new LiveClassItem();
                            liveClassItem.title = live.getString("title");
                            liveClassItem.teacher = live.getString("teacher");
                            liveClassItem.date = live.getString("date");
                            liveClassItem.link = live.getString("link");
                            liveClassItem.meetingId = live.getString("meeting_id");
                            liveClassItem.password = live.getString("password");
                            liveClassItem.status = live.getString("status");
                            liveClassItem.time = live.getString("time");
                            liveClassItem.subject = live.getString("subject");
                            liveClassItem.description = live.getString("description");
                            liveClasses.add(liveClassItem);
                        }
                        // A new adapter wraps the shared liveClasses list each time a reply
                        // succeeds.
                        LiveClassAdapter liveClassAdapter = new LiveClassAdapter(liveClasses, getApplicationContext());
                        liveClassList.setAdapter(liveClassAdapter);
                    } else {
                        Toast.makeText(StudentLiveClass.this, "No Live Class Found...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(StudentLiveClass.this, "Unable to load live classes", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHolder.hud.dismiss();
                Toast.makeText(StudentLiveClass.this, "Unable to load live classes", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the form body; the student and config values
                // were captured when loadLiveClasses ran.
                Map<String, String> params = new HashMap<>();
                params.put("student_id", student.get("student_id"));
                params.put("student_class", student.get("student_class"));
                params.put("student_section", student.get("Key_student_class_section"));
                params.put("database_name", dbName);
                params.put("session_value", session);
                params.put("group", student.get("student_class_group"));
                params.put("stream", student.get("student_class_stream"));
                params.put("medium", student.get("medium"));
                params.put("board", student.get("board"));
                params.put("shift", student.get("shift"));
                return params;
            }
        };
        // Each attempt times out after 150000 ms, with one retry; because Volley adds timeout
        // times multiplier on every retry, the retry waits 300000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }

    // Joins a class: its meeting goes into the live class store, which ZoomStartActivity opens;
    // a class with a link but no meeting opens the link.
    public void joinLiveClass(LiveClassItem liveClass) {
        // Both fields must be non-null because isEmpty is called on them; an item with both empty
        // falls through to the meeting path with an empty code.
        if (liveClass.meetingId.isEmpty() && !liveClass.link.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(liveClass.link)));
            return;
        }
        SessionManager session = new SessionManager(this);
        // ZoomStartActivity reads back only the code and the password; the title is stored under
        // the message key.
        session.editor.putString("Is_platform_message", liveClass.title);
        session.editor.putString("Is_platform_code", liveClass.meetingId);
        session.editor.putString("Is_platform_password", liveClass.password);
        session.editor.commit();
        startActivity(new Intent(this, ZoomStartActivity.class));
    }

    /**
     * Starts the dashboard and finishes this activity, so Back does not return to this list.
     */
    public void go_to_dashbord(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    /**
     * An inner class, so each row's click listener can call the enclosing activity's
     * joinLiveClass.
     */
    public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder>{

        public ArrayList<LiveClassItem> items;
        public Context context;
        public LiveClassAdapter(ArrayList<LiveClassItem> items,Context context){
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(LiveClassViewHolder holder, int position) {
            final LiveClassItem liveClass = items.get(position);
            holder.titleView.setText(liveClass.title);
            // Subject and teacher are joined with " - ", so subject Maths and teacher T1 show as
            // "Maths - T1".
            holder.subjectView.setText(liveClass.subject + " - " + liveClass.teacher);
            holder.timeView.setText(liveClass.date + " " + liveClass.time);
            holder.statusView.setText(liveClass.status);
            holder.descriptionView.setText(liveClass.description);
            // A fresh listener is set on every bind, so a recycled holder joins the item now at
            // its position, not the one it first showed.
            holder.joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinLiveClass(liveClass);
                }
            });
        }

        @Override
        public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view  = LayoutInflater.from(context).inflate(R.layout.student_app_live_class_item,parent,false);
            return new LiveClassViewHolder(view);
        }

        public class LiveClassViewHolder extends RecyclerView.ViewHolder{
            public TextView titleView, subjectView, timeView, statusView, descriptionView;
            public Button joinButton;

            public LiveClassViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.live_class_title);
                subjectView = itemView.findViewById(R.id.live_class_subject);
                timeView = itemView.findViewById(R.id.live_class_time);
                statusView = itemView.findViewById(R.id.live_class_status);
                descriptionView = itemView.findViewById(R.id.live_class_description);
                joinButton = itemView.findViewById(R.id.live_class_join);
            }
        }
    }


}
