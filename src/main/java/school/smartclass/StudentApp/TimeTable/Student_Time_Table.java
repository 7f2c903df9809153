/*
 * Shows one day's class periods for the logged-in student, fetched from the school API. onCreate
 * reads school and student details, labels the day selector with today's weekday and loads that
 * day. Touching the selector opens a dialog listing Monday to Saturday, and picking a day relabels
 * the selector and reloads. loadTimeTable puts every parameter in the URL query string but sends
 * it as a POST, fills the shared periods list from data_info, and shows it through the inner
 * PeriodAdapter.
 */
package school.smartclass.StudentApp.TimeTable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.school.AppConfig;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;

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

import timetable.TimeTablePeriod;

public class Student_Time_Table extends AppCompatActivity {
    public String apiPath;
    public String dbName;
    public String session;

    public String studentId;
    public String studentClass;

    public RecyclerView recyclerView;
    public TextView daySelector;

    public String section;
    /**
     * Owned by the activity and handed by reference to each PeriodAdapter, so clearing it here
     * empties what the current adapter shows.
     */
    public ArrayList<TimeTablePeriod>periods;
    /**
     * Choices for the day dialog, written in upper case to match DayOfWeek names such as "MONDAY",
     * which is the form sent as the day parameter.
     */
    public ArrayList<String> days;
    public AlertDialog dayChooser;
    public String stream;
    public String group;
    public ProgressHudHolder progressHudHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_time_table);

        recyclerView = findViewById(R.id.timetable);
        daySelector = findViewById(R.id.select_day);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        periods = new ArrayList<>();
        days = new ArrayList<>();
        days.add("MONDAY");
        days.add("TUESDAY");
        days.add("WEDNESDAY");
        days.add("THURSDAY");
        days.add("FRIDAY");
        days.add("SATURDAY");

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> map = appConfig.getSchoolInfo();
        apiPath = map.get("api_path");
        dbName = map.get("dbname");
        session = map.get("default_session");

        // Today's weekday from the device clock; DayOfWeek's string form is its upper-case name,
        // so on a Sunday "SUNDAY" is shown and requested even though the dialog offers no Sunday.
        LocalDate localDate=LocalDate.now();
        DayOfWeek dayOfWeek=localDate.getDayOfWeek();
        daySelector.setText(String.valueOf(dayOfWeek));
        Log.e("dayOfWeek",String.valueOf(dayOfWeek));

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> map1 = studentPrefs.getStudentDetails();
        studentId = map1.get("student_id");
        studentClass = map1.get("student_class");
        section = map1.get("Key_student_class_section");
        group = map1.get("student_class_group");
        stream=map1.get("student_class_stream");
        String medium = map1.get("medium");
        String board = map1.get("board");
        String shift = map1.get("shift");
        // The class name goes into the request URL, so its space is escaped
        if (studentClass.equalsIgnoreCase("PRE SCHOOL"))
            studentClass=studentClass.replaceAll(" ","%20");

        // Acts on ACTION_DOWN only and returns true for every event, so the touch is consumed and
        // a fresh dialog is built on each press.
        daySelector.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    CharSequence[] dayOfWeek = days.toArray(new CharSequence[days.size()]);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Student_Time_Table.this);
                    // This inflated layout is used only as the dialog's custom title.
                    View mView = getLayoutInflater().inflate(R.layout.student_app_time_table_section, null);

                    alertDialog.setCustomTitle(mView);

                    alertDialog.setItems(dayOfWeek, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped index into days; for example, 2 gives
                            // "WEDNESDAY".
                            daySelector.setText(String.valueOf(dayOfWeek[which]));

                            Log.e("onClick: ",String.valueOf(which));

                            loadTimeTable(String.valueOf(dayOfWeek[which]));
                        }
                    });

                    dayChooser = alertDialog.create();
                    dayChooser.show();

                }
                return true;
            }
        });

        // The first load uses today's weekday, before the user picks any day.
        loadTimeTable(String.valueOf(dayOfWeek));
    }

    /**
     * Each call creates a new progress HUD, empties the list and notifies the old adapter, so the
     * previous day's periods disappear while the request runs.
     */
    public final void loadTimeTable(String actualDay) {
        progressHudHolder = new ProgressHudHolder(this);
        progressHudHolder.showProgress();
        // Clearing before notifyDataSetChanged keeps the adapter's count consistent with its
        // now-empty list.
        periods.clear();
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        String dayOfWeek = actualDay;
        // Uri.encode with "%" allowed leaves the "%20" already put into "PRE SCHOOL" intact
        // instead of turning it into "%2520"; section, stream and group are encoded normally,
        // while dbName, session, day and studentId are appended as they are.
        String requestUrl = apiPath + getString(R.string.time_table) + dbName +
                "&class_name=" + Uri.encode(studentClass, "%")+"&section_name=" + Uri.encode(section)+ "&session_value=" + session+ "&stream_name=" + Uri.encode(stream)+
                "&group_name=" + Uri.encode(group) + "&day=" + dayOfWeek + "&student_id=" + studentId;
        Log.e("GetTimeTableUrl: ", requestUrl);

        Request<String> volleyRequest = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.e("onResponse: ",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String responseStatus = jsonObject.getString("result");
                            // Only a result of "ok" builds a new adapter; any other result leaves
                            // the list empty from the clear at the start of the call.
                            if (responseStatus.equalsIgnoreCase("ok"))
                            {
                                progressHudHolder.hud.dismiss();
                                JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                                // Cleared again so that only this response's periods are shown; if
                                // two day requests overlap, the last response to arrive decides
                                // what is displayed.
                                periods.clear();

                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    TimeTablePeriod timeTablePeriod = new TimeTablePeriod();

                                    timeTablePeriod.periodName = object.getString("period_name");
                                    timeTablePeriod.subjectName = object.getString("subject_name");
                                    // Joined for display; for example, a start of "09:00" and an
                                    // end of "09:40" become "09:00 to 09:40".
                                    timeTablePeriod.periodTime=object.getString("period_start")+" to "+object.getString("period_end");
                                    timeTablePeriod.teacherName = object.getString("teacher_name");

                                    periods.add(timeTablePeriod);
                                }

                                PeriodAdapter periodAdapter = new PeriodAdapter(periods, getApplicationContext());
                                recyclerView.setAdapter(periodAdapter);
                            }
                            else {
                                progressHudHolder.hud.dismiss();
                            }

                        } catch (JSONException e)
                        {
                            // A missing key in any period skips setting the adapter for this day;
                            // the HUD is still dismissed.
                            e.printStackTrace();
                            progressHudHolder.hud.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network failures only dismiss the HUD; the list stays empty, and choosing a day
                // again retries.
                progressHudHolder.hud.dismiss();
            }
        });

        // 150000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).add(volleyRequest);
    }

    /**
     * Starts the dashboard fresh and finishes this screen; the back key is not overridden in this
     * class, so it keeps the default behaviour.
     */
    public void go_to_back(View view) {
        Intent intent=new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Non-static inner adapter that binds each TimeTablePeriod to one row of the period layout,
     * reading the list passed in, which is the activity's periods.
     */
    public class PeriodAdapter extends RecyclerView.Adapter
    {

        public ArrayList<TimeTablePeriod> periods;
        public Context context;

        public PeriodAdapter(ArrayList<TimeTablePeriod> timeTables, Context context) {
            this.periods = timeTables;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated against the parent but not attached, since RecyclerView attaches rows
            // itself.
            View periodView = LayoutInflater.from(context).inflate(R.layout.student_app_time_table_layout, parent, false);
            return new PeriodViewHolder(periodView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mainHolder, int position)
        {
            // onCreateViewHolder only returns PeriodViewHolder, so this cast holds for every row.
            PeriodViewHolder holder = (PeriodViewHolder)mainHolder;
            Log.e("getDay: ",periods.get(position).periodName);
            Log.e("getSubject: ",periods.get(position).subjectName);
            Log.e("getTeacher: ",periods.get(position).teacherName);
            holder.periodName.setText(periods.get(position).periodName);
            holder.subjectName.setText(periods.get(position).subjectName);
            holder.periodTime.setText(periods.get(position).periodTime);
            holder.teacherName.setText(periods.get(position).teacherName);

        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so after loadTimeTable clears it, the next notify
            // drops the count to zero.
            return periods.size();
        }

        /**
         * Holds the four TextViews of one row so binding does not repeat findViewById.
         */
        public class PeriodViewHolder extends RecyclerView.ViewHolder
        {

            public TextView periodName, subjectName, periodTime, teacherName;

            public PeriodViewHolder(View itemView) {
                super(itemView);

                periodName = itemView.findViewById(R.id.pname);
                subjectName = itemView.findViewById(R.id.psubject);
                periodTime = itemView.findViewById(R.id.ptime);
                teacherName = itemView.findViewById(R.id.pteacher);
            }
        }
    }
}
