/*
 * Shows the logged-in student's notifications as a vertical list, fetched page by page from the
 * school server. onCreate reads the server path, database name and session from AppConfig and the
 * student's class details from StudentPrefs, then calls loadNotifications. That method POSTs those
 * values together with the current nextLimit offset. Each successful response appends its rows to
 * the shared notificationList and sets a new adapter over the whole list. It also stores the
 * returned next_limit, which is both the offset for the next request and the switch that shows or
 * hides the load-more row.
 */
package school.smartclass.StudentApp.Notification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import parentapp.StringLogger;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import notification.NotificationAdapter;
import model.NotificationItem;

public class NotificationActivity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Static, so the list belongs to the class rather than to one screen; onCreate replaces it
     * with an empty list so each opening starts from the first page, and every loaded page is
     * appended to it.
     */
    public static ArrayList<NotificationItem> notificationList;

    public ProgressHudHolder loader;
    public String apiPath, studentId, dbName, session, studentClass, studentGroup, studentSection, studentStream, medium, board, shift;
    public LinearLayout loadMoreLayout;
    /**
     * Paging offset sent with each request; it starts at "0" for the first page and is overwritten
     * by the server's next_limit after every response that parses.
     */
    public String nextLimit = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_notification_activity);

        loadMoreLayout = findViewById(R.id.load_more);
        // Hidden until a response reports another page or a request fails.
        loadMoreLayout.setVisibility(View.GONE);

        loader = new ProgressHudHolder(this);
        loader.showProgress();

        NotificationActivity.notificationList = new ArrayList<>();

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();

        apiPath = config.get("api_path");
        dbName = config.get("dbname");
        session = config.get("default_session");

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> details = studentPrefs.getDetails();
        studentId = details.get("student_id");
        studentClass = details.get("student_class");
        studentSection = details.get("Key_student_class_section");
        studentGroup = details.get("student_class_group");
        studentStream = details.get("student_class_stream");
        medium = details.get("medium");
        board = details.get("board");
        shift = details.get("shift");

        recyclerView = findViewById(R.id.notification_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Tapping the load-more row requests the next page with the stored nextLimit; hiding the
        // row first keeps it from being tapped again while that request runs.
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showProgress();
                loadMoreLayout.setVisibility(View.GONE);
                loadNotifications();
            }
        });

        loadNotifications();
    }

    public final void loadNotifications() {

        // The URL is built from apiPath, the notification endpoint string resource and nextLimit,
        // passed through StringLogger.appendAndLog with a "url" label.
        String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.notification)), nextLimit, "url");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    Log.e("response", response);

                    JSONObject jsonObject = new JSONObject(response);

                    String message = jsonObject.getString("result");
                    // Read before result is checked, so a response without next_limit goes to the
                    // JSONException branch even when result is not "ok".
                    nextLimit = jsonObject.getString("next_limit");

                    if (message.equalsIgnoreCase("ok")) {

                        // "0" means there is no further page to load
                        if (nextLimit.equalsIgnoreCase("0")) {
                            loadMoreLayout.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }

                        loader.hud.dismiss();

                        JSONArray array = jsonObject.getJSONArray("data_info");

                        // Rows are appended, not replaced: after a first page of 10 and a second
                        // of 10 the list holds 20, and the new adapter shows all 20 with the older
                        // rows first.
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject object = array.getJSONObject(i);
                            NotificationItem item = new NotificationItem();
                            item.notification = object.getString("notification");
                            item.uploadDate = object.getString("upload_date");
                            NotificationActivity.notificationList.add(item);
                        }

                        NotificationAdapter notificationAdapter = new NotificationAdapter(NotificationActivity.notificationList, getApplicationContext());
                        recyclerView.setAdapter(notificationAdapter);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);

                    } else {
                        loader.hud.dismiss();
                        Toast.makeText(NotificationActivity.this, "No Notification Found...", Toast.LENGTH_SHORT).show();
                        Log.e("date", "no response");
                    }

                } catch (JSONException e) {
                    loader.hud.dismiss();
                    e.printStackTrace();
                    Toast.makeText(NotificationActivity.this, "Unable to load notifications", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                loader.hud.dismiss();
                loadMoreLayout.setVisibility(View.VISIBLE);
                Toast.makeText(NotificationActivity.this, "Unable to load notifications, tap to retry", Toast.LENGTH_SHORT).show();

            }
        }) {
            // Volley calls this to build the form-encoded POST body and reads the fields at send
            // time, so onCreate must set them all before the first loadNotifications call.
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("student_id", studentId);
                params.put("student_class", studentClass);
                params.put("student_section", studentSection);
                params.put("database_name", dbName);
                params.put("session_value", session);

                params.put("group", studentGroup);
                params.put("stream", studentStream);
                params.put("medium", medium);
                params.put("board", board);
                params.put("shift", shift);

                return params;
            }
        };

        // 150 000 ms timeout, one retry and backoff multiplier 1.0, so the retry also waits 150 s
        // and a silent server can keep the loader up for about 300 s before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));

        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);

    }

    /**
     * Opens the student dashboard and finishes this screen so it is removed from the back stack.
     */
    public void go_to_dashboard(View v) {

        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }
}
