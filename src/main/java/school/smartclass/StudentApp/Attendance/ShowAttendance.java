/*
 * Shows a student's attendance for one month on a calendar, along with totals for that month and
 * for the year, and lets the user open AttendancePieChart with either set of totals. onCreate
 * reads the API path, database name and session from AppConfig and the student id from
 * StudentPrefs, then calls loadMonthAttendance for today's month; each calendar month scroll calls
 * it again. Each monthly response whose result field can be read then calls loadYearlyAttendance,
 * which sums the yearly counts into currentyear. The yearly card opens the chart only while that
 * sum is above zero.
 */
package school.smartclass.StudentApp.Attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import app.school.AppConfig;

import util.DateFormatHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

import util.UrlBuilder;

/**
 * Fields are public, and the static loadYearlyAttendance reads the URL parts and writes the yearly
 * views through the activity reference passed to it.
 */
public class ShowAttendance extends AppCompatActivity {

    public ImageView statusImage;
    public CardView monthlyCard, yearlyCard;
    public TextView titleview;
    public TextView monthTitleView;
    public CompactCalendarView calendarView;
    /**
     * Pattern for the month title shown after a scroll; the month name follows the device locale.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    /**
     * Two-digit month, so a scroll to the third month gives "03", the same zero-padded form that
     * onCreate sends for the first load.
     */
    public SimpleDateFormat month = new SimpleDateFormat("MM", Locale.getDefault());
    public SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * Scratch calendar reused by the monthly response handler to turn each year, month and day
     * into the millisecond time of a calendar event; the local calendar of the same name in
     * onCreate does not touch it.
     */
    public Calendar calendar = Calendar.getInstance(Locale.getDefault());
    /**
     * First day of the month most recently scrolled to; it stays null until the first scroll.
     */
    public Date selectedDate;
    public String monthstring = "";
    public String yearstring = "";
    /**
     * Request parameters read once in onCreate and reused by both the monthly and the yearly
     * request.
     */
    public String apipath, dbname, sessionvalue, studentid;
    public ProgressHudHolder progressHelper;
    /**
     * Scratch values overwritten for every day key the monthly handler reads, so they hold only
     * the last day processed.
     */
    public String dayKey, attendanceStatus;
    public TextView presentText, absentText, leaveText, holidayText, halfDayText;
    public TextView todayStatusText;
    /**
     * Static status code for today from the last monthly response, shared by every instance of
     * this activity in the process.
     */
    public static String todayStatus;
    /**
     * Today's day, month and year as zero-padded strings, set in onCreate; currentDay is sent with
     * every monthly request and selects the intime_ and outtime_ keys.
     */
    public static String currentDay, currentMonth, currentYear;
    /**
     * In and out times for today's day, taken from the last record of the last monthly response;
     * they stay null until a response with records arrives, and both cards pass them on.
     */
    public String intime, outtime;
    public TextView yearPresentText, yearAbsentText, yearLeaveText, yearHolidayText, yearHalfDayText;
    /**
     * Sum of all five yearly totals; zero until loadYearlyAttendance parses a non-empty attendance
     * object, and the yearly card refuses to open the chart while it is zero.
     */
    public int currentyear = 0;

    /**
     * Public with a single View parameter, the form an android:onClick layout attribute needs; it
     * starts the dashboard and finishes this screen.
     */
    public void go_to_dashboard(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back opens a fresh dashboard instead of popping the back stack, and finish closes this
        // screen.
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_attendance_show);
        titleview = findViewById(R.id.txtview1);
        statusImage = findViewById(R.id.img);
        monthlyCard = findViewById(R.id.monthly_card);
        presentText = findViewById(R.id.presenttext);
        absentText = findViewById(R.id.absenttext);
        halfDayText = findViewById(R.id.halfdaytxt);
        leaveText = findViewById(R.id.leavetxt);
        holidayText = findViewById(R.id.holidaytext);
        todayStatusText = findViewById(R.id.todayattendance);
        yearlyCard = findViewById(R.id.year_attendance_card);
        yearPresentText = findViewById(R.id.yeartotalpresenttext);
        yearAbsentText = findViewById(R.id.yeartotalabsenttext);
        yearLeaveText = findViewById(R.id.yeartotalleavetxt);
        yearHolidayText = findViewById(R.id.yeartotalholidaytext);
        yearHalfDayText = findViewById(R.id.yeartotalhalfday);
        progressHelper = new ProgressHudHolder(this);


        // Local calendar used only for today's date; it shadows the field that is later used for
        // event times.
        Calendar calendar = Calendar.getInstance();


        // Splitting the yyyy-MM-dd form gives zero-padded parts, so the seventh day gives parts[2]
        // equal to "07".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = formatter.format(calendar.getTime());
        String[] parts = currentDate.split("-");
        Log.e("currentyyy", parts[0].toString());
        Log.e("currentmm", parts[1].toString());
        Log.e("dd", parts[2].toString());
        currentDay = parts[2].toString();
        currentMonth = parts[1].toString();
        currentYear = parts[0].toString();

        // The first title comes from DateFormatHelper with the same pattern as simpleDateFormat,
        // before any scroll happens.
        String smonth = DateFormatHelper.format(new SimpleDateFormat("MMMM- yyyy", Locale.getDefault()));
        titleview.setText(smonth);
        // Same view id as titleview, so both fields refer to one TextView; scrolls update it
        // through this field.
        monthTitleView = findViewById(R.id.txtview1);
        calendarView = findViewById(R.id.compactcalendar_view);
        calendarView.setUseThreeLetterAbbreviation(true);
        calendarView.setEventIndicatorStyle(1);
        // School settings: api_path, dbname and default_session become the base URL, the database
        // parameter and the session parameter.
        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> hashMap = appConfig.getSchoolInfo();
        apipath = hashMap.get("api_path");
        dbname = hashMap.get("dbname");
        sessionvalue = hashMap.get("default_session");
        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, ?> studentdetaol = studentPrefs.getStudentDetails();
        // Cast to String; the student id is sent with both requests.
        studentid = (String) studentdetaol.get("student_id");


        // Only month scrolls are handled; day taps do nothing.
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                //current month and year tracker
                selectedDate = firstDayOfNewMonth;
                monthTitleView.setText(simpleDateFormat.format(firstDayOfNewMonth));
                // The new page's month and year are formatted as "MM" and "yyyy" and passed to a
                // new monthly request.
                monthstring = month.format(selectedDate);
                yearstring = year.format(selectedDate);
                Log.e("onMonthScroll: ", String.valueOf(selectedDate));
                loadMonthAttendance(monthstring, yearstring);
            }
        });
        // The first load uses today's month and year from the split date, since no scroll has
        // happened yet.
        loadMonthAttendance(currentMonth, currentYear);
        yearlyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentyear is above zero only after a yearly response held records with a
                // non-zero count; otherwise a toast is shown instead of the chart.
                if (currentyear>0) {
                    Log.e("onClick: ", "Click On Yearly Card");
                    Intent intent = new Intent(getApplicationContext(), AttendancePieChart.class);
                    // The extras are the current text of the yearly views, so the chart shows
                    // whatever the latest yearly response wrote there.
                    intent.putExtra("total_persent", yearPresentText.getText().toString());
                    intent.putExtra("total_absent", yearAbsentText.getText().toString());
                    intent.putExtra("total_leave", yearLeaveText.getText().toString());
                    intent.putExtra("total_halfday", yearHalfDayText.getText().toString());
                    intent.putExtra("total_holiday", yearHolidayText.getText().toString());
                    intent.putExtra("intime", intime);
                    intent.putExtra("outtime", outtime);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(getApplicationContext(), "No Record Found of Yearly Attendance", Toast.LENGTH_SHORT).show();
                }
            }
        });
        monthlyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the yearly card, this card has no gate: the monthly texts are sent even
                // while they are still zero, and intime and outtime may still be null.
                Log.e("onClick: ", "Click On Monthly Card");
                Intent intent = new Intent(getApplicationContext(), AttendancePieChart.class);
                intent.putExtra("total_persent", presentText.getText().toString());
                intent.putExtra("total_absent", absentText.getText().toString());
                intent.putExtra("total_leave", leaveText.getText().toString());
                intent.putExtra("total_halfday", halfDayText.getText().toString());
                intent.putExtra("total_holiday", holidayText.getText().toString());
                intent.putExtra("intime",intime);
                intent.putExtra("outtime",outtime);
                startActivity(intent);

            }
        });

    }

    /**
     * Builds the GET URL for one month and queues a JsonObjectRequest; its handler fills today's
     * status, the monthly counts and the calendar events, and chains the yearly request. month and
     * year are numeric strings such as "03" and a four-digit year, while todaydate always carries
     * today's day rather than a day of the requested month.
     */
    public final void loadMonthAttendance(String month, String year) {
        // The URL is appended onto the builder that UrlBuilder.begin returns for the progress
        // holder; the get_attendance string resource sits between the API path and the database
        // name.
        StringBuilder mathattendance = UrlBuilder.begin(progressHelper);
        mathattendance
                .append(apipath)
                .append(getString(R.string.get_attendance))
                .append(dbname)
                .append("&session_value=")
                .append(sessionvalue)
                .append("&student_id=")
                .append(studentid)
                .append("&year=")
                .append(year)
                .append("&month=")
                .append(month)
                .append("&todaydate=")
                .append(currentDay);

        String attenurl = mathattendance.toString();
        Log.e("getattendance_url: ", attenurl);
        JsonObjectRequest ataenance = new JsonObjectRequest(Request.Method.GET, attenurl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("attendance===>>>", response.toString());

                        try {

                            // getString throws JSONException if result is missing; the catch below
                            // then zeroes the counts and no yearly load happens.
                            if (response.getString("result").equalsIgnoreCase("no")) {


                                // No records: the counts are reset to zero, but today's status
                                // text and any calendar events already added keep their earlier
                                // values.
                                progressHelper.hideProgress();
                                Log.e("response===>>>", response.toString());
                                presentText.setText("0");
                                absentText.setText("0");
                                holidayText.setText("0");
                                leaveText.setText("0");
                                halfDayText.setText("0");
                                calendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#888888"));
                                // The yearly totals are loaded in both branches.
                                loadYearlyAttendance(ShowAttendance.this);

                            } else {
                                progressHelper.hideProgress();
                                // The yearly request is queued before any other field of this
                                // response is parsed, so it still runs if the parsing below fails.
                                loadYearlyAttendance(ShowAttendance.this);
                                // Today's code is compared ignoring case: "p", "A", "P/2" and "L"
                                // each set the label, the dot image and both day backgrounds; any
                                // other code only whitens the backgrounds and leaves the label as
                                // it was.
                                todayStatus = response.getString("todayattendance");

                                Log.e("onResponse: ", todayStatus);
                                if (todayStatus.equalsIgnoreCase("p")) {
                                    todayStatusText.setText("Present");
                                    statusImage.setImageResource(R.drawable.green);
                                    calendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#00FF01"));
                                    calendarView.setCurrentDayBackgroundColor(Color.parseColor("#00FF01"));
                                } else if (todayStatus.equalsIgnoreCase("A")) {
                                    todayStatusText.setText("Absent");
                                    statusImage.setImageResource(R.drawable.red);
                                    calendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FF3100"));
                                    calendarView.setCurrentDayBackgroundColor(Color.parseColor("#FF3100"));
                                } else if (todayStatus.equalsIgnoreCase("P/2")) {
                                    todayStatusText.setText("Half Day");
                                    statusImage.setImageResource(R.drawable.yellow);
                                    calendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFF0C"));
                                    calendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFF0C"));
                                } else if (todayStatus.equalsIgnoreCase("L")) {
                                    todayStatusText.setText("Leave");
                                    statusImage.setImageResource(R.drawable.grey);
                                    calendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#878585"));
                                    calendarView.setCurrentDayBackgroundColor(Color.parseColor("#878585"));
                                } else {
                                    calendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFFFF"));
                                    calendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFFFF"));
                                }

                                // Both arrays are required, and a missing key throws into the
                                // catch that zeroes all counts. The holiday count is the number of
                                // entries in Holiday, not a server field.
                                JSONArray jsonArray = response.getJSONArray("attendances");
                                JSONArray holidayarray = response.getJSONArray("Holiday");
                                int countHoliday = holidayarray.length();


                                holidayText.setText(String.valueOf(countHoliday));

                                int k = jsonArray.length() - 1;
                                // Each record carries a year and a month; when there are several
                                // records, the counts, intime and outtime end up taken from the
                                // last one.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject ne = jsonArray.getJSONObject(j);
                                    String year = ne.getString("year");
                                    String month = ne.getString("month");
                                    // These keys are built from today's day, so day 7 reads
                                    // intime_07 whatever month the record is for.
                                    intime = ne.getString("intime_" + currentDay);
                                    outtime = ne.getString("outtime_" + currentDay);

                                    switch (month) {
                                        case "01":
                                            break;
                                        case "02":
                                            break;
                                        case "03":
                                            break;
                                        case "04":
                                            break;
                                        case "05":
                                            break;
                                        case "06":
                                            break;
                                        case "07":
                                            break;
                                        case "08":
                                            break;
                                        case "09":
                                            break;
                                        case "10":
                                            break;
                                        case "11":
                                            break;
                                        case "12":
                                            break;
                                    }

                                    // Days 1 to 9 use the zero-padded keys "01" to "09", and days
                                    // 10 to 31 below use plain keys; every key must exist in the
                                    // record, or getString throws and the catch zeroes the counts.
                                    for (int i = 1; i <= 9; i++) {
                                        dayKey = String.valueOf("0" + i);
                                        attendanceStatus = ne.getString(dayKey);
                                        // Calendar months are zero-based, hence the month minus
                                        // one: "03" becomes 2.
                                        int pyear = Integer.parseInt(year);
                                        int pmonth = Integer.parseInt(month) - 1;
                                        int pday = Integer.parseInt(dayKey);
                                        // Resetting to now first and then setting only year, month
                                        // and day keeps the current time of day in each event's
                                        // timestamp.
                                        calendar.setTime(new Date());
                                        calendar.set(pyear, pmonth, pday);


                                        long milli = calendar.getTimeInMillis();
                                        // Each status code adds one coloured event for that day: P
                                        // green, P/2 yellow, L grey and A red; any other code adds
                                        // nothing.
                                        if (attendanceStatus.equalsIgnoreCase("P")) {
                                            Event ev1 = new Event(Color.GREEN, milli);
                                            calendarView.addEvent(ev1);
                                        } else if (attendanceStatus.equalsIgnoreCase("P/2")) {
                                            Event ev2 = new Event(Color.YELLOW, milli);
                                            calendarView.addEvent(ev2);
                                        } else if (attendanceStatus.equalsIgnoreCase("L")) {
                                            Event ev3 = new Event(Color.GRAY, milli);
                                            calendarView.addEvent(ev3);
                                        } else if (attendanceStatus.equalsIgnoreCase("A")) {
                                            Event ev4 = new Event(Color.RED, milli);
                                            calendarView.addEvent(ev4);
                                        }
                                    }
                                    for (int i = 10; i <= 31; i++) {
                                        Log.e("Test", "3" + i);
                                        dayKey = String.valueOf(i);
                                        attendanceStatus = ne.getString(dayKey);
                                        Log.e("attendence", attendanceStatus);
                                        int pyear = Integer.parseInt(year);
                                        int pmonth = Integer.parseInt(month) - 1;
                                        int pday = Integer.parseInt(dayKey);
                                        calendar.setTime(new Date());
                                        calendar.set(pyear, pmonth, pday);

                                        long milli = calendar.getTimeInMillis();
                                        // Same mapping as for days 1 to 9; the checks run in a
                                        // different order, but each code matches exactly one
                                        // branch because the comparisons are exact apart from
                                        // case.
                                        if (attendanceStatus.equalsIgnoreCase("P/2")) {
                                            Event ev2 = new Event(Color.YELLOW, milli);
                                            calendarView.addEvent(ev2);
                                        } else if (attendanceStatus.equalsIgnoreCase("P")) {
                                            Event ev1 = new Event(Color.GREEN, milli);
                                            calendarView.addEvent(ev1);
                                        } else if (attendanceStatus.equalsIgnoreCase("A")) {
                                            Event ev4 = new Event(Color.RED, milli);
                                            calendarView.addEvent(ev4);
                                        } else if (attendanceStatus.equalsIgnoreCase("L")) {
                                            Event ev3 = new Event(Color.GRAY, milli);
                                            calendarView.addEvent(ev3);
                                        }

                                    }
                                    // Monthly counts come from the record's present, Absent, leave
                                    // and halfday fields as given; the holiday count was already
                                    // set from the Holiday array.
                                    presentText.setText(ne.getString("present"));
                                    absentText.setText(ne.getString("Absent"));
                                    leaveText.setText(ne.getString("leave"));
                                    halfDayText.setText(ne.getString("halfday"));
                                    k = k - 1;
                                }
                                    // Each holiday entry is compared against every day key from 01
                                    // to 31, using the first two characters of its emp_name field
                                    // as the day, so a value starting with "07" adds a holiday
                                    // event on day 7. year and month here are this method's
                                    // parameters, meaning the requested month.
                                    for (int ex = 0; ex < (holidayarray.length()); ex++) {

                                        for (int j1 = 1; j1 <= 31; j1++) {
                                            if (j1 <= 9) {
                                                dayKey = String.valueOf("0" + j1);
                                                JSONObject njiop = holidayarray.getJSONObject(ex);
                                                String sernasess = njiop.getString("emp_name");
                                                String date = sernasess.substring(0, 2);
                                                Log.e("date", date);
                                                Log.e("onResponse: ", dayKey);

                                                if (date.equalsIgnoreCase(dayKey)) {
                                                    Log.e("matched: ", "true");
                                                    int pyear = Integer.parseInt(year);
                                                    int pmonth = Integer.parseInt(month) - 1;
                                                    int pday = Integer.parseInt(dayKey);
                                                    calendar.setTime(new Date());
                                                    calendar.set(pyear, pmonth, pday);
                                                    long milli = calendar.getTimeInMillis();
                                                    Event ev6 = new Event(Color.parseColor("#FF4BCBE7"), milli);
                                                    calendarView.addEvent(ev6);
                                                }

                                            } else {
                                                // Days 10 to 31 use the unpadded key, so the
                                                // two-character prefix compares directly.
                                                dayKey = String.valueOf(j1);
                                                JSONObject njiop = holidayarray.getJSONObject(ex);
                                                String sernasess = njiop.getString("emp_name");
                                                String date = sernasess.substring(0, 2);
                                                Log.e("date", date);
                                                Log.e("onResponse: ", dayKey);

                                                if (date.equalsIgnoreCase(dayKey)) {
                                                    Log.e("matched: ", "true");
                                                    int pyear = Integer.parseInt(year);
                                                    int pmonth = Integer.parseInt(month) - 1;
                                                    int pday = Integer.parseInt(dayKey);
                                                    calendar.setTime(new Date());
                                                    calendar.set(pyear, pmonth, pday);
                                                    long milli = calendar.getTimeInMillis();
                                                    Event ev6 = new Event(Color.parseColor("#FF4BCBE7"), milli);
                                                    calendarView.addEvent(ev6);
                                                }

                                            }

                                        }

                                    }

                            }


                        } catch (JSONException e) {
                            // Any missing key or wrong type in the monthly response lands here:
                            // the counts are reset to zero, and events already added stay on the
                            // calendar.
                            progressHelper.hideProgress();
                            presentText.setText("0");
                            absentText.setText("0");
                            holidayText.setText("0");
                            leaveText.setText("0");
                            halfDayText.setText("0");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including a timeout, hides the progress and shows the same
                // connection toast.
                progressHelper.hideProgress();
                Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_SHORT).show();

            }
        });
        // Volley retry policy: a 150000 ms timeout, one retry and a backoff multiplier of 1.0.
        ataenance.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        // Queued on the shared VolleySingleton queue obtained for this activity.
        VolleySingleton.getInstance(ShowAttendance.this).add(ataenance);
    }

    /**
     * Static, so all state is read and written through the activity passed in. It fetches the
     * yearly records for the student and session and sums them; nothing here depends on which
     * month is displayed.
     */
    public static void loadYearlyAttendance(ShowAttendance employee_Dashboard) {

        StringBuilder mathattendance1 = UrlBuilder.begin(employee_Dashboard.progressHelper);
        mathattendance1
                .append(employee_Dashboard.apipath)
                .append(employee_Dashboard.getString(R.string.yearly_attendance))
                .append(employee_Dashboard.dbname)
                .append("&session_value=")
                .append(employee_Dashboard.sessionvalue)
                .append("&student_id=")
                .append(employee_Dashboard.studentid);

        String attenurl1 = mathattendance1.toString();
        Log.e("getyearly_attendance: ", attenurl1);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, attenurl1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String reponse) {
                        Log.e("onResponse: ", "Yearly: " + reponse);
                        // The progress is hidden as soon as any body arrives, before parsing.
                        employee_Dashboard.progressHelper.hideProgress();

                        try {
                            // The body is parsed from a string; a non-JSON body or a missing
                            // attendance key throws into the catch, which only hides the progress
                            // and leaves earlier totals and currentyear unchanged.
                            JSONObject jsonObject = new JSONObject(reponse);
                            JSONObject jsonobject = jsonObject.getJSONObject("attendance");
                            // An empty attendance object skips the totals, so currentyear keeps
                            // its previous value (zero on the first load) and the yearly card
                            // shows its toast.
                            if (jsonobject.length() > 0) {
                                JSONArray j = jsonobject.getJSONArray("attendances");

                                int totalAbsent = 0, totalPresent = 0, totalHoliday = 0, totalHalfday = 0, totalLeave = 0;
                                // Each record's counts arrive as strings and are parsed to int, so
                                // two records with present "20" and "18" give totalPresent 38. A
                                // non-numeric value throws NumberFormatException, which is caught
                                // below, and no view is updated.
                                for (int idx = 0; idx < j.length(); idx++) {

                                    JSONObject c = j.getJSONObject(idx);
                                    int t = Integer.parseInt(c.getString("Absent"));
                                    totalAbsent = totalAbsent + t;
                                    int f = Integer.parseInt(c.getString("present"));
                                    totalPresent = totalPresent + f;
                                    int h = Integer.parseInt(c.getString("holiday"));
                                    totalHoliday = totalHoliday + h;
                                    int hf = Integer.parseInt(c.getString("halfday"));
                                    totalHalfday = totalHalfday + hf;
                                    int l = Integer.parseInt(c.getString("leave"));
                                    totalLeave = totalLeave + l;
                                }
                                // Sum of all five totals; a single count above zero in any record
                                // makes the yearly card open the chart.
                                employee_Dashboard.currentyear = totalAbsent+ totalPresent + totalHoliday+
                                        totalHalfday+ totalLeave;

                                employee_Dashboard.yearPresentText.setText(String.valueOf(totalPresent));
                                employee_Dashboard.yearAbsentText.setText(String.valueOf(totalAbsent));
                                employee_Dashboard.yearLeaveText.setText(String.valueOf(totalLeave));
                                employee_Dashboard.yearHolidayText.setText(String.valueOf(totalHoliday));
                                employee_Dashboard.yearHalfDayText.setText(String.valueOf(totalHalfday));
                            }


                        } catch (Exception e) {
                            employee_Dashboard.progressHelper.hideProgress();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    employee_Dashboard.progressHelper.hideProgress();
                    Log.e("onErrorResponse: ", "AAA");
                    // Only a timeout gets a toast; a missing connection is only logged, and any
                    // other error passes silently once the progress is hidden.
                    if (error instanceof TimeoutError) {
                        Log.e("onErrorResponse: ", "t1");
                        Toast.makeText(employee_Dashboard, "Connection Timeout...", Toast.LENGTH_SHORT).show();

                    } else if (error instanceof NoConnectionError) {
                        Log.e("onErrorResponse: ", "t2");

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Same retry policy as the monthly request: a 150000 ms timeout, one retry and a
        // multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        // Queued using the application context rather than the activity.
        VolleySingleton.getInstance(employee_Dashboard.getApplicationContext()).add(stringRequest);
    }
}
