/*
 * Shows a teacher's own attendance on a month calendar, along with today's status and the monthly
 * totals. onCreate reads the staff id and school connection settings, wires up the calendar and
 * requests the current month. Tapping any day requests that day's month again through
 * loadAttendance. loadAttendance sends one GET request, and its response callback recolours
 * today's cell, rebuilds the coloured day events for each month in the reply and writes the
 * present, absent, leave and half-day counts. The static dday is set once in onCreate and goes
 * into every request, while the calendar field is reused as scratch space as events are built.
 */
package school.smartclass.TeacherApp.TeacherAttendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import util.DateFormatHelper;

import base.BaseActivity;

import parentapp.StringLogger;

import app.school.AppConfig;

import app.teacher.AppPreferences;

import studentui.ProgressHudHolder;

import util.UrlBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;
import com.github.sundeepk.compactcalendarview.domain.Event;

public class Attendance extends BaseActivity {
    public TextView date_picker_button,txtview1,todayattendance,presenttext,leavetxt,absenttext,halfdaytxt;
    public CompactCalendarView compactCalendarView;
    /**
     * These three formats serve onDayClick: the first gives the header text, and the other two
     * give the two-digit month and four-digit year passed to loadAttendance.
     */
    public SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    public SimpleDateFormat dateFormatMM = new SimpleDateFormat("MM", Locale.getDefault());
    public SimpleDateFormat dateFormatyy = new SimpleDateFormat("yyyy", Locale.getDefault());
    public Date selectdate;
    /**
     * This is shared scratch state: the response loop resets it for every month and every day it
     * marks, so its value between calls means nothing.
     */
    public Calendar calendar = Calendar.getInstance(Locale.getDefault());
    public String monthvalue ="",yearvalue="",selectedday;
    public String attendance;
    public ImageView img;
    /**
     * dday is set only in onCreate, so a request for any month sends today's day number as
     * todaydate.
     */
    public static String dday,monthdata,todays_attendance;
    /**
     * These are filled in onCreate before the first request; loadAttendance concatenates them into
     * every URL.
     */
    public String api_path,dbname,default_session,tid;
    public ProgressHudHolder Hud;
    public void go_to_dashboard(View view) {
        // The activity finishes after starting the dashboard, so it does not stay in the back
        // stack.
        Intent in =new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(in);
        finish();
    }@Override
    public void onBackPressed() {
        // super is not called, so Back always opens the dashboard instead of simply closing this
        // screen.
        Intent in =new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(in);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_teacher_attendance);
        // Both date_picker_button and txtview1 look up R.id.txtview1, so they refer to the same
        // TextView.
        date_picker_button = findViewById(R.id.txtview1);


        SimpleDateFormat sdf = new SimpleDateFormat("MMMM- yyyy",Locale.getDefault());
        String strDate = DateFormatHelper.format(sdf);



        date_picker_button.setText(strDate);

        txtview1 = findViewById(R.id.txtview1);
        todayattendance  = findViewById(R.id.todayattendance);
        presenttext  = findViewById(R.id.presenttext);
        leavetxt  = findViewById(R.id.leavetxt);
        absenttext  = findViewById(R.id.absenttext);
        halfdaytxt  = findViewById(R.id.halfdaytxt);
        img=findViewById(R.id.img);



        AppPreferences appPreferences;
        appPreferences  = new AppPreferences(getApplicationContext());
        // The session map value is cast straight to String and is later appended to the URL as
        // staff_id.
        tid = (String) appPreferences.getSessionMap().get("id");

        AppConfig cls = new AppConfig(getApplicationContext());
        HashMap<String,String> data = cls.getSchoolInfo();
        api_path =data.get("api_path");
        dbname=data.get("dbname");
        default_session=data.get("default_session");

        // The response and error callbacks both call Hud.dialog.dismiss, so Hud must exist before
        // the first loadAttendance call.
        Hud = new ProgressHudHolder(Attendance.this);



        compactCalendarView = findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setEventIndicatorStyle(1);


        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {
                // A tap on any day reloads the whole month containing it. For example, a tapped
                // day in July sends month "07" with that day's year.
                selectdate = date;
                txtview1.setText(dateFormatForMonth.format(selectdate));


                monthvalue = dateFormatMM.format(selectdate);
                yearvalue = dateFormatyy.format(selectdate);
                loadAttendance(monthvalue,yearvalue);


            }
            // Scrolling does not fetch anything, so a scrolled-to month shows events only if an
            // earlier reply already contained it.
            @Override
            public void onMonthScroll(Date date) {

            }
        });

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String formattedDate = df.format(c.getTime());


        // The "yyyy-MM-dd" pattern splits on "-" into exactly three parts: the year, the two-digit
        // month and the two-digit day.
        String currentyyy[] =formattedDate.split("-");

        Log.e("currentyyy",currentyyy[0].toString());
        Log.e("currentmm",currentyyy[1].toString());
        Log.e("dd",currentyyy[2].toString());

        dday=currentyyy[2].toString();
        monthdata=currentyyy[1].toString();
        String yeartoday=currentyyy[0].toString();


        // The first load covers the current month, with today's day already stored in dday.
        loadAttendance(monthdata,yeartoday);


    }




    /**
     * Builds the attendance URL and queues a GET request. All screen updates happen in the
     * callbacks, and each one dismisses Hud.dialog first.
     */
    public void loadAttendance(String monthdata, final String yeartoday) {

        StringBuilder urlBuilder = UrlBuilder.begin(Hud);
        // The query carries the database name, staff id, year, month, today's day and, appended by
        // StringLogger, the default session.
        urlBuilder.append(api_path).append(getString(R.string.get_staff_attendance)).append(dbname)
                .append("&staff_id=").append(tid).append("&year=").append(yeartoday).append("&month=").append(monthdata)
                .append("&todaydate=").append(dday).append("&session_value=");
        String url = StringLogger.appendAndLog(urlBuilder, default_session, "getattendance: ");

        // In Volley, method 0 is GET. The listener is raw, so the response arrives as Object and
        // is cast to JSONObject.
        JsonObjectRequest updateUserRequest = new JsonObjectRequest(0, url, null,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        JSONObject responseJson = (JSONObject) response;
                        Log.e("response===>>>", responseJson.toString());

                        try{
                            String result = responseJson.getString("result");
                            // A "no" result zeroes all four counters and greys the selected day,
                            // but it leaves the today label, image and existing events as they
                            // were.
                            if (result.equalsIgnoreCase("no")) {
                                Hud.dialog.dismiss();
                                Log.e("response===>>>", responseJson.toString());
                                presenttext.setText("0");
                                absenttext.setText("0");
                                leavetxt.setText("0");
                                halfdaytxt.setText("0");
                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#888888"));

                            }else {
                                Hud.dialog.dismiss();
                                // Matching is case-insensitive, so "p" and "P" both count as
                                // present. Each known code sets the label, the image and the same
                                // colour on both the current and selected day.
                                todays_attendance=responseJson.getString("todayattendance");
                                if (todays_attendance.equalsIgnoreCase("p")) {
                                    todayattendance.setText("Present");
                                    img.setImageResource(R.drawable.green);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#00FF01"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#00FF01"));

                                } else if (todays_attendance.equalsIgnoreCase("A")) {
                                    todayattendance.setText("Absent");
                                    img.setImageResource(R.drawable.red);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FF3100"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FF3100"));

                                } else if (todays_attendance.equalsIgnoreCase("P/2")) {
                                    todayattendance.setText("Half Day");
                                    img.setImageResource(R.drawable.yellow);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFF0C"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFF0C"));

                                } else if (todays_attendance.equalsIgnoreCase("L")) {
                                    todayattendance.setText("Leave");
                                    img.setImageResource(R.drawable.grey);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#878585"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#878585"));

                                } else {
                                    // An unrecognised code whitens both day backgrounds but keeps
                                    // the previous label and image.
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFFFF"));
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFFFF"));
                                }


                                JSONArray calenders = responseJson.getJSONArray("attendances");
                                // entries are read from the last one backwards
                                int cnt = calenders.length() - 1;

                                // The loop runs once per entry, but it indexes by cnt, not i. For
                                // three entries it reads index 2, then 1, then 0.
                                for (int i = 0; i < calenders.length(); i++) {
                                    JSONObject obj = calenders.getJSONObject(cnt);
                                    String year = obj.getString("year");
                                    String month = obj.getString("month");
                                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
                                    // This clears the month's existing events before re-adding
                                    // them, so reloading the same month does not stack duplicate
                                    // dots.
                                    compactCalendarView.removeEvents(compactCalendarView.getEventsForMonth(calendar.getTimeInMillis()));

                                    // days 1-9 are keyed with a leading zero
                                    for (int counts = 1; counts <= 9; counts++) {
                                        selectedday = String.valueOf("0" + counts);

                                        // getString throws if a day key is missing. The catch
                                        // below then ends processing, keeping any events already
                                        // added.
                                        attendance = obj.getString(selectedday);

                                        // numbermonth holds the year and yearr the zero-based
                                        // month, so month "07" becomes 6.
                                        int numbermonth = Integer.parseInt(year);
                                        int yearr = Integer.parseInt(month) - 1;
                                        int date = Integer.parseInt(selectedday);
                                        Date calendar1 = new Date();
                                        // Resetting to now and then setting only the year, month
                                        // and day leaves the current time of day in the event
                                        // timestamp.
                                        calendar.setTime(calendar1);
                                        calendar.set(numbermonth, yearr, date);
                                        long timeInMillis = calendar.getTimeInMillis();
                                        // P, P/2, L and A map to green, yellow, gray and red dots.
                                        // Any other code adds no event for that day.
                                        if (attendance.equalsIgnoreCase("P")) {
                                            Event ev1 = new Event(Color.GREEN, timeInMillis);
                                            compactCalendarView.addEvent(ev1);

                                        } else if (attendance.equalsIgnoreCase("P/2")) {
                                            Event ev1 = new Event(Color.YELLOW, timeInMillis);
                                            compactCalendarView.addEvent(ev1);

                                        } else if (attendance.equalsIgnoreCase("L")) {
                                            Event ev1 = new Event(Color.GRAY, timeInMillis);
                                            compactCalendarView.addEvent(ev1);

                                        } else if (attendance.equalsIgnoreCase("A")) {
                                            Event ev1 = new Event(Color.RED, timeInMillis);
                                            compactCalendarView.addEvent(ev1);

                                        }

                                    }
                                    // Two-digit keys "10" to "31" follow the same colour mapping
                                    // as the first nine days.
                                    for (int counts = 10; counts <= 31; counts++) {
                                        selectedday = String.valueOf(counts);

                                        attendance = obj.getString(selectedday);

                                        int numbermonth = Integer.parseInt(year);
                                        int yearr = Integer.parseInt(month) - 1;
                                        int date = Integer.parseInt(selectedday);
                                        Date calendar1 = new Date();
                                        calendar.setTime(calendar1);
                                        calendar.set(numbermonth, yearr, date);
                                        long timeInMillis = calendar.getTimeInMillis();
                                        if (attendance.equalsIgnoreCase("P/2")) {
                                            Event ev1 = new Event(Color.YELLOW, timeInMillis);
                                            compactCalendarView.addEvent(ev1);

                                        } else {
                                            if (attendance.equalsIgnoreCase("P")) {
                                                Event ev1 = new Event(Color.GREEN, timeInMillis);
                                                compactCalendarView.addEvent(ev1);

                                            } else if (attendance.equalsIgnoreCase("A")) {
                                                Event ev1 = new Event(Color.RED, timeInMillis);
                                                compactCalendarView.addEvent(ev1);

                                            } else if (attendance.equalsIgnoreCase("L")) {
                                                Event ev1 = new Event(Color.GRAY, timeInMillis);
                                                compactCalendarView.addEvent(ev1);

                                            }
                                        }
                                    }

                                    // The totals are rewritten for each entry. Because the last
                                    // entry processed is index 0, its counts are the ones left on
                                    // screen.
                                    String present = obj.getString("present");
                                    // This key is read as "Absent" with a capital A, unlike the
                                    // other three.
                                    String absent = obj.getString("Absent");
                                    String leave = obj.getString("leave");
                                    String halfday = obj.getString("halfday");

                                    presenttext.setText(present);
                                    absenttext.setText(absent);
                                    leavetxt.setText(leave);
                                    halfdaytxt.setText(halfday);


                                    // cnt moves to the previous array entry for the next pass.
                                    cnt--;
                                }


                            }



                        }  catch (JSONException e) {

                            // A parse failure dismisses the dialog and stops. Days and colours
                            // already applied stay visible.
                            Hud.dialog.dismiss();
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error shows the same connection message, whatever its cause.
                Hud.dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_SHORT).show();

            }
        });

        // The request is sent only once it is added to the queue from VolleySingleton.
        VolleySingleton.getInstance(Attendance.this).add(updateUserRequest);


    }
}
