/*
 * Builds the student dashboard from school info in AppConfig and the logged-in student's details
 * in StudentPrefs. It sets up a toolbar titled with the school name, a notification pager with an
 * auto-advancing timer, a grid of feature panels, a row of teacher names and a navigation drawer.
 * onCreate copies the stored values into fields and fills the panel lists and arrays, and
 * PanelAdapter later reads all of these to colour each tile and attach its click listener. Stored
 * alert settings decide whether a notice dialog or the fee-payment notice appears. Drawer logout
 * clears the session, sends a logout request, deletes the stored login and returns to the
 * login-add screen.
 */
package school.smartclass.StudentApp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.school.AppConfig;
import app.school.NotificationPagerAdapter;
import base.BaseActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import studentui.LogoutConfirmListener;
import studentui.BirthdayResponseHandler;
import studentui.DashboardErrorListener;
import studentui.DotIndicatorTask;
import studentui.HandlerTimerTask;
import app.studentlogin.LogoutErrorListener;
import app.studentlogin.LogoutSuccessListener;
import com.google.gson.reflect.TypeToken;
import studentui.StudentPrefs;
import parentapp.ParentDbHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import model.NotificationItem;
import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import prefs.PreferenceHelper;
import app.studentlogin.StudentDatabaseHelper;
import app.school.info.SupportActivity;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;
import school.smartclass.SchoolDashboard.SchoolPanel;
import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import school.smartclass.StudentApp.Notification.NotificationActivity;
import school.smartclass.StudentApp.PaymentRequest.PaymentRequestActivity;
import school.smartclass.StudentApp.SchoolInfo.ContactInformation;
import school1.babaschool.R;

/**
 * The activity is also the drawer's item listener, registered in onCreate, so drawer taps arrive
 * at onNavigationItemSelected below.
 */
public class Student_Dashboard extends BaseActivity implements  NavigationView.OnNavigationItemSelectedListener
        {

            /**
             * Starts at page 0 of the notification dots. It is public, together with the other
             * fields, so objects built with this activity can reach it.
             */
            public int dotIndex = 0;
        public StudentPrefs session;
        public TextView currentStudentId,currentSchoolName;
        public ViewPager notificationPager;
        public String alertShow;
        /**
         * Replaced in onCreate by the list parsed from the stored notification JSON. The pager
         * adapter and the timer check use the parsed list, not this first empty one.
         */
        public ArrayList<NotificationItem> notificationItem ;
        public TextView[] dots;
        public ImageView imageView;
        public RecyclerView rv,teacherList;
        /**
         * Parallel to panelIcon: index i of both lists describes the same grid tile. Every add to
         * one list in onCreate is paired with an add to the other, and PanelAdapter indexes both
         * lists by the same adapter position.
         */
        public ArrayList<String> panelName;
        /**
         * Fixed capacity of 10. Both arrays are indexed by noOfpanel, so slot j of pannelTag and
         * slot j of pannelLink hold the name and link of the same dash-form panel entry, and at
         * most ten such entries fit.
         */
        public String[] pannelTag = new String[10];
        public String[] pannelLink = new String[10];
        /**
         * Loaded from R.array.rainbow in onCreate. PanelAdapter colours the link tile stored in
         * slot j with rainbow[j], so the array needs at least as many entries as there are link
         * panels.
         */
        public  int rainbow[];
        public ArrayList<String> panelIcon;
        public ArrayList<String> teacherNames;
        /**
         * Count of filled slots in pannelTag and pannelLink. PanelAdapter loops j from 0 up to
         * this value to match a tile against the link panels.
         */
        public Integer noOfpanel =0;
        /**
         * Copied from StudentPrefs in onCreate. Logout and back navigation read studentId,
         * appType, dbname and fcmToken from these fields even after logout has cleared the
         * session.
         */
        public String studentId,studentDob,studentPanelInfo,leavePannel,fcmToken,appType,student_name;
        public String school_name,api_path,dbname;
        public CardView notification_box;
        public Toolbar toolbar;
        /**
         * When alertAppBlock is "yes", the general notice gets an "Exit" button and the fee notice
         * cannot be cancelled. It also makes panel binding call showFeesNotice instead of
         * attaching the built-in tile listeners.
         */
        public String alertAppBlock,alertMessage;
        /**
         * Created only when there is more than one notification. Otherwise it stays null, which is
         * why onDestroy checks it before cancelling.
         */
        private Timer timer;
        /**
         * Guards showFeesNotice so its dialog is built at most once per activity instance, even
         * though onCreate and every panel bind can call it.
         */
        private boolean feesNoticeShown;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.student_app_dashboard);
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);
            // Read before the panel adapter is set, because binding a link tile indexes into this
            // array.
            rainbow = getResources().getIntArray(R.array.rainbow);
            TextView wishingText = findViewById(R.id.wishingtext);
            TextView schoolNameHead=findViewById(R.id.school_name_head);

            ArrayList<String> studentList = new ArrayList<>();
            String app_status_name = getString(R.string.demosoftware);
            session = new StudentPrefs(getApplicationContext());
            notificationPager = findViewById(R.id.noti_pager);
            LinearLayout layoutDot = findViewById(R.id.layout_dot);
            notification_box=findViewById(R.id.notification_box);

            Student_Login login = new Student_Login();

        notificationItem = new ArrayList<>();
            // Falls back to an empty string when no token is stored. The value is appended to the
            // logout URL later.
            fcmToken = PreferenceHelper.getInstance(this).prefs.getString("fcm_token", "");
            AppConfig appConfig = new AppConfig(getApplicationContext());
            // The map supplies school_name, api_path and dbname. Every request URL in this
            // activity is api_path, then a path from string resources, then query parameters that
            // include dbname.
            HashMap<String, String> aPIPath = appConfig.getSchoolInfo();
            school_name = aPIPath.get("school_name");
            Log.e("school_name", school_name);
            getSupportActionBar().setTitle(school_name);
            api_path = aPIPath.get("api_path");
            dbname = aPIPath.get("dbname");
            String school_code = aPIPath.get("school_code");

            session = new StudentPrefs(getApplicationContext());
            // The keys read below come from this map. Several of the values are later called with
            // equalsIgnoreCase, so those entries have to be non-null for onCreate to get past
            // them.
            HashMap<String, String> studentDetails = session.getDetails();


            studentId = studentDetails.get("student_id");

            studentPanelInfo = studentDetails.get("student_panel_info");

            student_name = studentDetails.get("student_name");
            leavePannel = studentDetails.get("leave_app_panel");
            appType = studentDetails.get("app_type");
            alertAppBlock = studentDetails.get("alert_app_block");
            alertShow = studentDetails.get("alert_show");
            alertMessage = studentDetails.get("alert_message");

            studentDob = studentDetails.get("student_dob");
            Date c = new Date();
            SimpleDateFormat df1 = new SimpleDateFormat("dd-MM", Locale.getDefault());
            // For 5 March this gives "DOB: 05-03", which is the string the stored date of birth is
            // compared against.
            String date2 = "DOB: " + df1.format(c);


            // An empty stored date of birth skips the birthday check completely.
            if (!studentDob.equalsIgnoreCase("")) {
                String date12 = studentDob;

                // Takes the first two dash-separated fields. A stored value such as "DOB:
                // 05-03-2010" becomes "DOB: 05" + "-" + "03", which equals date2 on 5 March. A
                // value with no dash throws ArrayIndexOutOfBoundsException at index 1.
                String[] splitstudentdob = date12.split("-");

                String dob = splitstudentdob[0]+"-"+splitstudentdob[1];
                if (dob.equalsIgnoreCase(date2)) {

                    // Builds the URL as api_path, then the birthday-poster path, then
                    // "?database_name=" and dbname. Success goes to BirthdayResponseHandler and
                    // failure to DashboardErrorListener, both created with this activity.
                    String url = api_path + getString(R.string.get_birthday_poster) + "?database_name=" + dbname;
                    // 0 = GET
                    JsonObjectRequest stringRequest = new JsonObjectRequest(0, url, null,
                            new BirthdayResponseHandler(this), new DashboardErrorListener(this));
                    // Added to the shared Volley queue, where it runs asynchronously. onCreate
                    // carries on without waiting for the poster.
                    VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
                }

            }
            // The "fees_pay" value leads to the fee-payment notice, and "yes" leads to the general
            // notice below. Since alertShow holds one value, at most one of these two branches
            // runs.
            if(alertShow.equalsIgnoreCase("fees_pay")) {
                showFeesNotice();
            }
            if (alertShow.equalsIgnoreCase("yes")) {
                if (alertShow.equalsIgnoreCase("yes")) {
                    String btnName;
                    // Only the button label depends on whether the app is blocked. Both labels use
                    // the same LogoutConfirmListener.
                    if(alertAppBlock.equalsIgnoreCase("yes"))
                    {
                        btnName = "Exit";

                    }
                    else
                    {
                        btnName = "Next";
                    }
                    SweetAlertDialog mMaterialDialog = new  SweetAlertDialog(this);
                    mMaterialDialog.setTitleText("Important Notice!!");
                    mMaterialDialog.setContentText(alertMessage);
                    // Cancelable, so the user can dismiss this general notice without pressing its
                    // button.
                    mMaterialDialog.setCancelable(true);
                    mMaterialDialog.setConfirmText(btnName);
                    mMaterialDialog.setConfirmClickListener(new LogoutConfirmListener(this));



                    mMaterialDialog.show();


                }
            }
            // notification list is stored as JSON in the student preferences
            notificationItem = (ArrayList<NotificationItem>) new Gson().fromJson(
                    session.prefs.getString("notification_array", "[]"), new TypeToken<ArrayList<NotificationItem>>(){}.getType());

               // The pager shows the parsed list, with 20 pixels between pages.
               NotificationPagerAdapter adapter = new NotificationPagerAdapter(getApplicationContext(), notificationItem);
                notificationPager.setAdapter(adapter);
                notificationPager.setPageMargin(20);
            // With zero or one notification there is nothing to rotate, so no timer is started.
            // Otherwise the task first runs after 500 ms and then every 3000 ms.
            if (notificationItem.size() > 1) {
                // Created on the main thread in onCreate, so the Handler is bound to the main
                // looper. It is handed to the timer task together with the dot indicator task.
                final Handler handler = new Handler();
                final DotIndicatorTask dotIndicatorTask = new DotIndicatorTask(this);
                timer = new Timer();
                timer.schedule(new HandlerTimerTask(this, handler, dotIndicatorTask), 500, 3000);
            }

            // Fades the greeting from invisible to fully visible over 500 ms, then reverses, and
            // repeats forever. One fade-in plus fade-out takes 1000 ms, and the first run starts
            // after a 20 ms offset.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            wishingText.startAnimation(anim);

            rv=findViewById(R.id.panel_list);
            teacherList=findViewById(R.id.school_teacher_list) ;
            // A three-column vertical grid. GridLayoutManager extends LinearLayoutManager, which
            // is why the variable can have that declared type.
            LinearLayoutManager llm = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rv.setLayoutManager(llm);
            // Teacher names scroll sideways in a single row.
            LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            teacherList.setLayoutManager(llm1);
            panelName=new ArrayList<>() ;
            panelIcon = new ArrayList<>();
            teacherNames=new ArrayList<>();
            rv.isNestedScrollingEnabled();

            DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
            // Ties the drawer to the toolbar's navigation icon. syncState, called after the
            // listener is added, makes the icon match the drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, mDrawer, toolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            mDrawer.addDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // A null tint list keeps each menu icon in its own colours instead of tinting them
            // all.
            navigationView.setItemIconTintList(null);
            // Header view 0 holds the student line, the school name and the header image filled in
            // below.
            View hView = navigationView.getHeaderView(0);
            currentStudentId = hView.findViewById(R.id.current_student_id);
            currentSchoolName = hView.findViewById(R.id.current_school_name);
            imageView = hView.findViewById(R.id.imageView);
            currentSchoolName.setText(school_name);
            // Shows the student name followed by the id in brackets.
            currentStudentId.setText(student_name + "(" + studentId + ")");

            // When notifications are off, Android 13 and later (SDK 33 and up) also asks for
            // POST_NOTIFICATIONS with request code 1 if that permission is not granted. The toast
            // appears on every version whenever notifications are off.
            Boolean isEnabledNotification =NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!isEnabledNotification){
                if (Build.VERSION.SDK_INT >= 33 ) {

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // Will never be called on Android versions < 13
                        requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                    }

                }
                Toast.makeText(this, "Notification is off for this Application", Toast.LENGTH_SHORT).show();}


           // leavePannel is used as the image source for the drawer header image, and an empty
           // value skips the load. Both listener callbacks return false, which leaves Glide's
           // normal handling of the loaded image or the failure in place.
           if(!leavePannel.equalsIgnoreCase("")) {
                Glide.with(getApplicationContext()).load(leavePannel)

                        .listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                        }).into(imageView);
            }

            // studentPanelInfo is a comma-separated list. Each entry is either a dash-form link
            // panel or a fixed key for a built-in screen.
            if (studentPanelInfo != "")
            {
                String[] items = studentPanelInfo.split(",");
                for (int i = 0; i < items.length; i++) {
                    // A dash-form entry is split into at most three parts, name-icon-link, so the
                    // link part may itself contain dashes. For example,
                    // "Results-result.json-page-two" gives the name "Results", the icon
                    // "result.json" and the link "page-two". An entry with only one dash throws at
                    // index 2, and an eleventh dash-form entry overflows the ten-slot arrays.
                    if (items[i].contains("-")) {
                        String[] pannelInfo = items[i].split("-", 3);
                        String pName = pannelInfo[0];
                        String pLink = pannelInfo[2];
                        String pIcon = pannelInfo[1];
                        panelName.add(pName);
                        panelIcon.add(pIcon);
                        // Records the name and link in slot noOfpanel so PanelAdapter can find
                        // them again by display name. The icon only goes into panelIcon, at the
                        // same position as the name.
                        pannelTag[noOfpanel] = pName;
                        pannelLink[noOfpanel] = pLink;
                        noOfpanel++;
                    }
                    else {
                        // Fixed keys are matched case-insensitively and each one maps to a display
                        // name and a Lottie asset file. An unrecognised key adds no tile, and a
                        // key that repeats adds a second tile.
                        if (items[i].equalsIgnoreCase("student_app_profile")) {
                            panelName.add("Profile");
                            panelIcon.add("profile1.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_homework")) {
                            panelName.add("HomeWork");
                            panelIcon.add("homework.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_classwork")) {
                            panelName.add("Class Work");
                            panelIcon.add("homework.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_attendance")) {
                            panelName.add("Attendance");
                            panelIcon.add("attendance.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_birthday")) {
                            panelName.add("Birthday");
                            panelIcon.add("birthday.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_fees")) {
                            panelName.add("Fees");
                            panelIcon.add("fee.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_penalty")) {
                            panelName.add("Penalty");
                            panelIcon.add("penalty.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_examination")) {
                            panelName.add("Examination");
                            panelIcon.add("examination.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_bus_tracking")) {
                            panelName.add("Bus Tracking");
                            panelIcon.add("bus.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_complaint")) {
                            panelName.add("Complaint");
                            panelIcon.add("profile1.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_gallery")) {
                            panelName.add("Gallery");
                            panelIcon.add("gallery.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_faculty_info")) {
                            panelName.add("Faculty");
                            panelIcon.add("staff.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_school_calender")) {
                            panelName.add("Calendar");
                            panelIcon.add("calender.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_leave")) {
                            panelName.add("Leave");
                            panelIcon.add("mail.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_time_table")) {
                            panelName.add("Time Table");
                            panelIcon.add("time_table.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_study_material")) {
                            panelName.add("Study Material");
                            panelIcon.add("homework.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_video_lecture")) {
                            panelName.add("Video Lecture");
                            panelIcon.add("new_vl.json");
                        }

                        if (items[i].equalsIgnoreCase("student_app_live_class")) {
                            panelName.add("Live Class");
                            panelIcon.add("online_smart_live_class.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_online_exam")) {
                            panelName.add("Online Exam");
                            panelIcon.add("online_smart_exam.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_e_library")) {
                            panelName.add("Library");
                            panelIcon.add("book.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_important_video")) {
                            panelName.add("Important Video");
                            panelIcon.add("imp_video.json");
                        }
                        if (items[i].equalsIgnoreCase("student_app_bus_message")) {
                            panelName.add("Bus Message");
                            panelIcon.add("msg.json");
                        }
                        // This single key adds two tiles, Notification and Message, keeping
                        // panelName and panelIcon at equal length.
                        if (items[i].equalsIgnoreCase("student_app_notification")) {
                            panelName.add("Notification");
                            panelIcon.add("student_notification.json");
                            panelName.add("Message");
                            panelIcon.add("msg.json");

                        }

                    }

                }
                // The adapter is given panelName only. It reads panelIcon and the link arrays
                // directly from this activity by position.
                PanelAdapter adapter1 = new PanelAdapter(getApplicationContext(),panelName);
                rv.setAdapter(adapter1);

            }

            // Tapping the notification card opens NotificationActivity.
            notification_box.setOnClickListener(new View.OnClickListener(){


                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent notificationActivity = new Intent(Student_Dashboard.this, NotificationActivity.class);
                                                        startActivity(notificationActivity);
                                                    }
                                                });
                // Each of the ten iterations appends five placeholder names and sets a new adapter
                // on the same shared list. After the loop the row shows 50 entries, Teacher 1 to
                // Teacher 5 repeated ten times, through the last adapter.
                for (int i=0;i<10;i++){

                    teacherNames.add("Teacher 1");
                    teacherNames.add("Teacher 2");
                    teacherNames.add("Teacher 3");
                    teacherNames.add("Teacher 4");
                    teacherNames.add("Teacher 5");
                    TeacherAdapter teacherAdapter=new TeacherAdapter( teacherNames,this);
                    teacherList.setAdapter(teacherAdapter);

                }

        }
            /**
             * Called from onCreate and from every panel bind while the app is blocked. It builds a
             * dialog only on its first call, and only when alertShow is "fees_pay" and
             * alertMessage is non-empty.
             */
            public void showFeesNotice(){
                if (feesNoticeShown) {
                    return;
                }
                // The flag is set before the checks below, so a first call that shows nothing
                // still stops every later call.
                feesNoticeShown = true;
                if (alertShow.equalsIgnoreCase("fees_pay")) {
                    if(!alertMessage.equalsIgnoreCase("")) {

                        // When the app is not blocked, the notice is cancelable and offers Pay Now
                        // and Pay Later. Pay Later only cancels the dialog.
                        if(!alertAppBlock.equalsIgnoreCase("yes")) {
                            SweetAlertDialog mMaterialDialog = new SweetAlertDialog(this);
                            mMaterialDialog.setTitleText("Important Notice!!");
                            mMaterialDialog.setContentText(alertMessage);
                            mMaterialDialog.setCancelable(true);
                            mMaterialDialog.setConfirmText("Pay Now");
                            mMaterialDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick( SweetAlertDialog mMaterialDialog) {

                                            // Opens the payment screen without dismissing the
                                            // dialog, so the dialog stays on top of this activity.
                                            Intent paymentRequestActivity = new Intent(Student_Dashboard.this, PaymentRequestActivity.class);
                                            startActivity(paymentRequestActivity);
                                        }
                                    });
                            mMaterialDialog.setCancelText("Pay Later");
                            mMaterialDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog mMaterialDialog) {

                                            mMaterialDialog.cancel();
                                        }
                                    });
                            mMaterialDialog.show();
                        }
                        else
                        {
                            // When the app is blocked, the notice cannot be cancelled and has only
                            // Pay Now. That handler does not dismiss the dialog either, so the
                            // dashboard stays covered by the notice.
                            SweetAlertDialog mMaterialDialog = new  SweetAlertDialog(this);
                            mMaterialDialog.setTitleText("Important Notice!!");
                            mMaterialDialog.setContentText(alertMessage);
                            mMaterialDialog.setCancelable(false);
                            mMaterialDialog.setConfirmText("Pay Now");
                            mMaterialDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog mMaterialDialog){

                                            Intent paymentRequestActivity = new Intent(Student_Dashboard.this, PaymentRequestActivity.class);
                                            startActivity(paymentRequestActivity);
                                        }
                                    });
                            mMaterialDialog.show();

                        }

                    }
                }
            }
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();

                // Handle navigation view item clicks here.
                if (id == R.id.nav_home) {


                }else if (id == R.id.nav_contact) {
                    Intent contactInformation = new Intent(getApplicationContext(), ContactInformation.class);
                    startActivity(contactInformation);

                } else if (id == R.id.nav_support) {
                    Intent supportActivity = new Intent(getApplicationContext(), SupportActivity.class);
                    startActivity(supportActivity);

                } else if (id == R.id.nav_noti) {
                    Intent notificationActivity = new Intent(getApplicationContext(), NotificationActivity.class);
                    startActivity(notificationActivity);

                } else if (id == R.id.nav_share) {
                    // Shares the app name and the send_to string as plain text through a chooser,
                    // then applies a slide transition to this activity.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBodyText = getString(R.string.app_name);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + shareBodyText + "\n" + getString(R.string.send_to));
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

                } else if (id == R.id.nav_logout) {
                    // The session is cleared first, but the URL below still uses studentId, dbname
                    // and fcmToken, because those values were copied into fields in onCreate.
                    session.clear();
                    // The studentId is appended directly after the logout path string, so that
                    // string has to end with the query key it belongs to. The URL is logged before
                    // the token is added, and an empty token leaves "&fcm_token=" with no value.
                    String url = api_path + getString(R.string.student_logout) + studentId + "&database_name=" + dbname + "&fcm_token=";
                    Log.e("logout : ", url);
                    url += fcmToken;
                    // 0 = GET
                    JsonObjectRequest stringRequest = new JsonObjectRequest(0, url, null, new LogoutSuccessListener(this), new LogoutErrorListener(this));
                    // The logout request runs asynchronously. Deleting the local login and moving
                    // to the login screen happen without waiting for its response.
                    VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
                    // This comparison is case-sensitive and does not fail on null, unlike the
                    // case-insensitive appType check in onBackPressed.
                    if ("parent_app".equals(appType)) {
                        ParentDbHelper parentDbHelper = new ParentDbHelper(this);
                        SQLiteDatabase sqLiteDatabase = parentDbHelper.getWritableDatabase();
                        // Removes every row of the parent login table whose student_id matches
                        // this student, then closes the helper.
                        sqLiteDatabase.delete("new_login_table_parent", "student_id = ? ", new String[]{studentId});
                        parentDbHelper.close();

                    } else {
                        StudentDatabaseHelper helper = new StudentDatabaseHelper(this);
                        helper.deleteStudent(studentId);
                    }
                  // Both app types land on StudentAppLoginAdd after logout. finish removes the
                  // dashboard so back does not return to it.
                  Intent studentAppLoginAdd = new Intent(getApplicationContext(), StudentAppLoginAdd.class);
                    startActivity(studentAppLoginAdd);
                    finish();

                }
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(Gravity.START);
                return true;
            }

            @Override
            public void onDestroy() {
                // Stops the notification timer so it does not keep scheduling tasks for a
                // destroyed activity. The timer is null when there were fewer than two
                // notifications.
                if (timer != null) {
                    timer.cancel();
                }
                super.onDestroy();
            }

            @Override
            public void onBackPressed() {
                // The confirmation dialog cannot be dismissed by tapping outside it or pressing
                // back, so the user must answer Yes or No.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to exit?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Intent studentAppLoginAdd;

                                // On Yes, the destination is chosen in this order: SchoolPanel
                                // when the demosoftware string is "Yes", otherwise
                                // ParentAppLoginAdd for "parent_app", otherwise
                                // StudentAppLoginAdd. Unlike logout, the session is left intact.
                                if (getString(R.string.demosoftware).equalsIgnoreCase("Yes")) {

                                    studentAppLoginAdd = new Intent(getApplicationContext(), SchoolPanel.class);



                                }
                                else{
                                    if(appType.equalsIgnoreCase("parent_app"))
                                    {
                                        studentAppLoginAdd = new Intent(getApplicationContext(), ParentAppLoginAdd.class);



                                    }
                                    else
                                    {
                                        studentAppLoginAdd = new Intent(getApplicationContext(), StudentAppLoginAdd.class);


                                    }

                                }
                                startActivity(studentAppLoginAdd);

                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }

            /**
             * A non-static inner class, so it reads the activity's panelIcon, pannelTag,
             * pannelLink, noOfpanel, rainbow, alertShow and alertAppBlock directly. getItemCount
             * follows panelName, so panelIcon has to be at least as long.
             */
            public class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.PanelViewHolder> {

            // the dashboard itself, for the panel click listeners that start the panels' screens
            public final Student_Dashboard dashboard = Student_Dashboard.this, activity = Student_Dashboard.this;
            public Context context;
            public ArrayList<String> panelName;

            /**
             * Keeps the list passed in by reference, which in onCreate is the activity's own
             * panelName list.
             */
            public PanelAdapter(Context context, ArrayList<String> pannelName) {

                this.context = context;

                this.panelName = pannelName;
            }
            @Override
            public PanelAdapter.PanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.student_app_panel_layout, parent, false);
                return new PanelAdapter.PanelViewHolder(itemView);

            }
            @Override
            public void onBindViewHolder(PanelViewHolder holder, final int position) {
                holder.pannel.setText(panelName.get(position));
                holder.lottieAnimationPnl.setAnimation(panelIcon.get(position));
                for (Integer j = 0; j<noOfpanel; j++)
                {
                    if (panelName.get(position).equalsIgnoreCase(pannelTag[j])) {
                        final String pnlNAme = pannelTag[j];
                        final String pnlLnk = pannelLink[j];
                        // The link tile in slot j gets colour rainbow[j] and a
                        // WebviewClickListener carrying that slot's link and name.
                        holder.cardView.setCardBackgroundColor(rainbow[j]);
                        holder. cardView.setOnClickListener(new WebviewClickListener(this, pnlLnk, pnlNAme));
                    }
                }
                // While the app is blocked for fees, built-in tiles get no colour or listener here
                // and the fee notice is requested instead. The flag inside showFeesNotice keeps
                // this to one dialog.
                if(alertShow.equalsIgnoreCase("fees_pay") && alertAppBlock.equalsIgnoreCase("yes"))
                {
                    showFeesNotice();
                }
                else {
                    // Chosen by display name. A link panel whose name matches a built-in name,
                    // such as "Profile", has its colour and listener replaced by the built-in ones
                    // in this chain.
                    if (panelName.get(position).equalsIgnoreCase("Profile")) {
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#92a8d1"));
                        holder.cardView.setOnClickListener(new ProfileClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Message")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#E34178"));
                        holder.cardView.setOnClickListener(new MessageClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Bus Message")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#808000"));
                        holder.cardView.setOnClickListener(new BusMessageClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("HomeWork")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#66BB6A"));
                        holder.cardView.setOnClickListener(new HomeworkClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Class Work")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#FFA726"));
                        holder.cardView.setOnClickListener(new ClassworkClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Attendance")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#0BCBE4"));
                        holder.cardView.setOnClickListener(new AttendanceClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Fees")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#EDDE54"));
                        holder.cardView.setOnClickListener(new FeesClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Penalty")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#26a69a"));
                        holder.cardView.setOnClickListener(new PenaltyClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Examination")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#9575cd"));
                        holder.cardView.setOnClickListener(new ExaminationClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Bus Tracking")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#9575cd"));
                        holder.cardView.setOnClickListener(new BusTrackingClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Complaint")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#F8C471"));
                        holder.cardView.setOnClickListener(new ComplaintClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Gallery")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#ffccbc"));
                        holder.cardView.setOnClickListener(new GalleryClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Faculty")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#1de9b6"));
                        holder.cardView.setOnClickListener(new StaffClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Bus")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#C4EF5350"));
                        holder.cardView.setOnClickListener(new NoOpClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Calendar")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#F39C12"));
                        holder.cardView.setOnClickListener(new CalendarClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Birthday")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#EE1E31"));
                        holder.cardView.setOnClickListener(new BirthdayClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Notification")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#b1cbbb"));
                        holder.cardView.setOnClickListener(new NotificationClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Leave")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#D2B4DE"));
                        holder.cardView.setOnClickListener(new LeaveClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Time Table")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#F7DC6F"));
                        holder.cardView.setOnClickListener(new TimeTableClickListener(this));

                    } else if (panelName.get(position).equalsIgnoreCase("Study Material")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#80cbc4"));
                        holder.cardView.setOnClickListener(new StudyMaterialClickListener(this));

                    } else if (panelName.get(position).equalsIgnoreCase("Library")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#FFEB3B"));
                        holder.cardView.setOnClickListener(new NcertClickListener(this));

                    } else if (panelName.get(position).equalsIgnoreCase("Video Lecture")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#2ECC71"));
                        holder.cardView.setOnClickListener(new VideoLectureClickListener(this));
                    } else if (panelName.get(position).equalsIgnoreCase("Important Video")) {

                        holder.cardView.setCardBackgroundColor(Color.parseColor("#D35400"));
                        holder.cardView.setOnClickListener(new ImportantVideoClickListener(this));

                    } else if (panelName.get(position).equalsIgnoreCase("Live Class")) {
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#F05555"));

                        holder.cardView.setOnClickListener(new LiveClassClickListener(this));

                    } else if (panelName.get(position).equalsIgnoreCase("Online Exam")) {
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#0BCBE4"));
                        holder.cardView.setOnClickListener(new OnlineExamClickListener(this));
                    }

                }
            }
            @Override
            public int getItemCount() {
                return panelName.size();
            }
            /**
             * Holds the label, the card and the Lottie view found in student_app_panel_layout for
             * one tile.
             */
            public class PanelViewHolder
            extends RecyclerView.ViewHolder {

                public TextView pannel;
                public CardView cardView;
                public LottieAnimationView lottieAnimationPnl;

                public PanelViewHolder(View itemView) {
                    super(itemView);

                    this.pannel = itemView.findViewById(R.id.student_panel_name);
                    this.cardView = itemView.findViewById(R.id.card_panel);
                    lottieAnimationPnl = itemView.findViewById(R.id.pan_lottie);
                    LinearLayout backGroundLayout=itemView.findViewById(R.id.background_layout);
                }

            }
        }
            /**
             * Shows each name from the given list in the student_app_teacher_list row layout. It
             * holds the caller's list by reference, so it shows whatever that list contains at
             * bind time.
             */
            public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {
                public ArrayList<String> teacherNames;
                public Context context;
                public TeacherAdapter(ArrayList<String> teacherNames, Context context) {
                    this.teacherNames = teacherNames;
                    this.context = context;
                }

                @Override
                public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(context).inflate(R.layout.student_app_teacher_list,parent,false);
                    return new TeacherViewHolder(view);
                }

                @Override
                public void onBindViewHolder(TeacherViewHolder viewHolder, int i) {
                    // The row at position i shows teacherNames at index i, and getItemCount
                    // follows the list size.
                    viewHolder.teacherName.setText(teacherNames.get(i));

                }

                @Override
                public int getItemCount() {
                    return teacherNames.size();
                }


                public class TeacherViewHolder extends RecyclerView.ViewHolder {

                    public TextView teacherName;
                    public TeacherViewHolder(View itemView) {
                        super(itemView);
                        teacherName=itemView.findViewById(R.id.teacher_name);
                    }
                }
            }
        }
