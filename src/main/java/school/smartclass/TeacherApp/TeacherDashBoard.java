/*
 * Builds the teacher's home screen: a toolbar with a navigation drawer whose header shows the
 * school logo, school name and teacher email, and a three-column grid of panel cards. The cards
 * come from the comma-separated teacher_panel_info session value. Known keys map to a fixed title
 * and Lottie animation, while entries with dashes describe extra web panels whose title and URL
 * are kept in parallel arrays. PanelAdapter then binds each title to a card colour, animation and
 * click listener, matching dynamic panels through those arrays. Logging out from the drawer clears
 * the session store and returns to SchoolPanel.
 */
package school.smartclass.TeacherApp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.school.AppConfig;
import app.teacher.AppPreferences;
import studentui.ProgressHudHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school1.babaschool.R;

public class TeacherDashBoard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public TextView emailView;
    public AppPreferences sessionStore;
    public TextView schoolNameView;
    public RecyclerView panelRecycler;
    public String schoolName, schoolLogo;
    /**
     * Animation file names kept in step with panelTitles. Every title added in onCreate adds
     * exactly one animation, so the adapter can read both lists at the same position.
     */
    public ArrayList<String> panelAnimations;
    public ArrayList<String> panelTitles;
    /**
     * Colours from the rainbow array resource, used by index for dynamic panels only. The j-th
     * dynamic panel gets rainbowColors[j], so the array needs at least as many colours as there
     * are dynamic panels.
     */
    public int[] rainbowColors;
    public Toolbar toolbar;
    public ImageView logoView;
    public ProgressHudHolder loadingHelper;
    /**
     * panelKeys, panelUrls and panelCount together hold the dash-format panels: entry j has title
     * panelKeys[j] and address panelUrls[j], and panelCount is how many slots are filled. The
     * arrays have ten slots, so teacher_panel_info may carry at most ten such entries.
     */
    public String[] panelKeys= new String[10];
    public String[] panelUrls= new String[10];
    public Integer panelCount=0;



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Every item falls through to the DrawerLayout call at the end and returns true; only
        // logout has its own action.
        if (id == R.id.nav_teacher_home) {
        } else if (id == R.id.nav_teacher_contact) {

        } else if (id == R.id.nav_teacher_support) {

        }else if (id == R.id.nav_teacher_noti) {

        }
        else if (id == R.id.nav_teacher_share) {

        }
        else if (id == R.id.nav_teacher_logout) {
            // Logout clears the session store's editor and commits it, then starts SchoolPanel and
            // finishes the dashboard.
            sessionStore.editor.clear();
            sessionStore.editor.commit();
            sessionStore.editor.putBoolean("Is Logged In",false);
            Intent intent1=new Intent(getApplicationContext(), school.smartclass.SchoolDashboard.SchoolPanel.class);
            startActivity(intent1);
            this.finish();
        }

        DrawerLayout drawer = findViewById(R.id.teacher_drawer_layout);
        drawer.closeDrawer(8388611);
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_dashboard);
        toolbar = findViewById(R.id.teach_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // The progress HUD opened here is closed by the logo step below: at once when schoolLogo
        // is empty, or when the image load succeeds or fails.
        loadingHelper= new ProgressHudHolder(this);
        loadingHelper.showProgress();
        rainbowColors = getResources().getIntArray(R.array.rainbow);
        DrawerLayout drawer = findViewById(R.id.teacher_drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer, and syncState makes its
        // icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.teach_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> user = appConfig.getSchoolInfo();
        schoolName = user.get("school_name");
        schoolLogo = user.get("schoologo");
        sessionStore= new AppPreferences(getApplicationContext());
        RecyclerView drawerPanelRecycler=findViewById(R.id.panel_list);
        View headerView = navigationView.getHeaderView(0);
        emailView= headerView.findViewById(R.id.current_teacher_id);
        schoolNameView= headerView.findViewById(R.id.current_school_name);
        logoView=headerView.findViewById(R.id.teacher_school_dash_logo);
        // An empty logo value skips the image load, so the HUD must be closed here; otherwise one
        // of the listener's two callbacks closes it. Both return false, which lets Glide continue
        // with its normal handling of the result.
        if(schoolLogo.equalsIgnoreCase("")){
            loadingHelper.hud.dismiss();
        }
        else{
            Glide.with(getApplicationContext()).load(schoolLogo)

                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadingHelper.hud.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loadingHelper.hud.dismiss();
                            return false;
                        }
                    }).into(logoView);

        }

        panelAnimations= new ArrayList<>();
        panelTitles= new ArrayList<>();
        ArrayList<String> panelImages= new ArrayList<String>();
        ArrayList<String> panelColor= new ArrayList<String>();
        panelRecycler=findViewById(R.id.teacher_panel_list);
        // Three cards per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3,RecyclerView.VERTICAL,false);
        panelRecycler.setLayoutManager(gridLayoutManager);
        panelTitles.clear();
        HashMap<String, String> sessionUser = sessionStore.getSessionMap();
        String emailId = sessionUser.get("email");
        String teacherSession= sessionUser.get("teacher_panel_info");
        // teacher_panel_info is a comma list such as
        // "teacher_app_homework,teacher_app_message,Fees-fees.json-fees.php". Each piece adds at
        // most one card, in list order.
        String[] teacherPanel= teacherSession.split(",");
        String teacherEmail= emailId;
        emailView.setText(teacherEmail);
        for (int i=0;i<teacherPanel.length;i++){
            // entries containing '-' are dynamic panels in the form title-animation-url
            if(teacherPanel[i].contains("-")){
                // For "Fees-fees.json-fees.php" the title is "Fees", the animation "fees.json" and
                // the URL "fees.php". The entry needs at least two dashes, and the URL is all
                // that follows the second one, further dashes included.
                String panelNameId= teacherPanel[i];
                String panelValue[]= panelNameId.split("-", 3);
                String title= panelValue[0];
                String url= panelValue[2];
                String animName= panelValue[1];
                panelTitles.add(title);
                panelAnimations.add(animName);
                panelKeys[panelCount]=title;
                panelUrls[panelCount]= url;
                panelCount++;
            }

            else {
                // Known keys are compared without case, and each adds one title and one animation.
                // A key not listed here adds nothing, so unknown entries leave no card and the two
                // lists stay aligned. Several keys share an animation, such as homework.json for
                // both HomeWork and Class Work.
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_teacher_profile")){
                    panelTitles.add("Profile");
                    panelAnimations.add("profile1.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_homework")){
                    panelTitles.add("HomeWork");
                    panelAnimations.add("homework.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_classwork")){
                    panelTitles.add("Class Work");
                    panelAnimations.add("homework.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_teacher_attendance")){
                    panelTitles.add("My Attend");
                    panelAnimations.add("attendance.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_student_attendance")){
                    panelTitles.add("Stu. Attend");
                    panelAnimations.add("attendance.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_birthday")){
                    panelTitles.add("Birthday");
                    panelAnimations.add("birthday.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_examination")){
                    panelTitles.add("Examination");
                    panelAnimations.add("examination.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_weekly_test")){
                    panelTitles.add("Weekly Test");
                    panelAnimations.add("examination.json");
                }

                if (teacherPanel[i].equalsIgnoreCase("teacher_app_complaint")){
                    panelTitles.add("Complaint");
                    panelAnimations.add("profile1.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_gallery")){
                    panelTitles.add("Gallery");
                    panelAnimations.add("gallery.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_student_photo_document_upload")){
                    panelTitles.add("Student Photo");
                    panelAnimations.add("staff.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_teacher_photo_document_upload")){
                    panelTitles.add("Teacher Photo");
                    panelAnimations.add("staff.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_school_calender")){
                    panelTitles.add("Calender");
                    panelAnimations.add("calender.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_student_leave")){
                    panelTitles.add("Student Leave");
                    panelAnimations.add("mail.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_teacher_leave")){
                    panelTitles.add("Teacher Leave");
                    panelAnimations.add("mail.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_time_table")){
                    panelTitles.add("Time Table");
                    panelAnimations.add("time_table.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_message")){
                    panelTitles.add("Message");
                    panelAnimations.add("msg.json");
                }
                if (teacherPanel[i].equalsIgnoreCase("teacher_app_notification")){
                    panelTitles.add("Notification");
                    panelAnimations.add("student_notification.json");
                }
            }
            // The adapter is replaced on each pass of the loop. Since every adapter wraps the same
            // panelTitles list, the one set on the last pass shows all cards. An empty
            // teacher_panel_info splits into one empty piece, which matches nothing, so the grid
            // is empty.
            PanelAdapter panelViewAdapter= new PanelAdapter(getApplicationContext(), panelTitles);
            panelRecycler.setAdapter(panelViewAdapter);
        }





        schoolNameView.setText(schoolName);


    }

    @Override
    public void onBackPressed() {
        Intent int1 = new Intent(getApplicationContext(), SchoolPanel.class);
                    startActivity(int1);
    }


    /**
     * Binds one card per title. It keeps its own reference to the title list it is given, which is
     * panelTitles, and reads panelAnimations, panelKeys, panelUrls, panelCount and rainbowColors
     * from the activity.
     */
    public class PanelAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<String> titles;
        // the dashboard, which starts the native screens
        public final TeacherDashBoard activity = TeacherDashBoard.this;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card uses the teacher_app_dashboard_layout row, inflated without attaching it
            // so the RecyclerView can add it.
            View layout = LayoutInflater.from(context).inflate(R.layout.teacher_app_dashboard_layout, parent, false);

            return new PanelViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PanelViewHolder viewHolder = (PanelViewHolder) holder;
            viewHolder.titleView.setText(titles.get(position));
            // a recycled card first loses the colour and listener of the panel it showed before
            viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.WHITE);
            viewHolder.cardView.setOnClickListener(null);
            // The animation is read at the same position as the title, which relies on the two
            // lists being filled in step.
            viewHolder.animationView.setAnimation(panelAnimations.get(position));
            // Dynamic panels are found by comparing the card title with each stored key, ignoring
            // case. A match gets the colour with the same index and a listener carrying that
            // panel's URL and title. If two dynamic panels share a title, the later index wins,
            // because the loop keeps going.
            for (Integer j=0; j<panelCount; j++){
                if(titles.get(position).equalsIgnoreCase(panelKeys[j])){
                    String title= panelKeys[j];
                    String url= panelUrls[j];
                    viewHolder.cardView.setCardBackgroundColor(rainbowColors[j]);
                    viewHolder.cardView.setOnClickListener(new PanelWebviewClickListener(PanelAdapter.this,url,title));
                }


            }
            // The fixed titles are checked after the dynamic loop, so a dynamic panel named like a
            // fixed one, for example "Profile", ends up with the fixed colour and listener. Each
            // fixed title has its own hex colour and listener class, and the comparison ignores
            // case.
            if (titles.get(position).equalsIgnoreCase("Profile")) {
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#29B6F6"));
                viewHolder.cardView.setOnClickListener(new ProfileClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Message")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#E34178"));
                viewHolder.cardView.setOnClickListener(new MessageClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("HomeWork")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#66BB6A"));
                viewHolder.cardView.setOnClickListener(new HomeWorkClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Class Work")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#FFA726"));
                viewHolder.cardView.setOnClickListener(new ClassWorkClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("My Attend")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#0BCBE4"));
                viewHolder.cardView.setOnClickListener(new AttendanceClickListener(PanelAdapter.this));
            }
            else  if(titles.get(position).equalsIgnoreCase("Student Photo")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#26a69a"));
                viewHolder.cardView.setOnClickListener(new StudentPhotoClickListener(PanelAdapter.this));
            }
            else  if(titles.get(position).equalsIgnoreCase("Teacher Photo")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#9575cd"));
                viewHolder.cardView.setOnClickListener(new TeacherPhotoClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Complaint")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#F8C471"));
                viewHolder.cardView.setOnClickListener(new ComplaintClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Gallery")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#ffccbc"));
                viewHolder.cardView.setOnClickListener(new GalleryClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Examination")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#1de9b6"));
                viewHolder.cardView.setOnClickListener(new ExaminationClickListener(PanelAdapter.this));
            }
            else  if(titles.get(position).equalsIgnoreCase("Weekly Test")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#1de9b6"));
                viewHolder.cardView.setOnClickListener(new WeeklyTestClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Calender")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#F39C12"));
                viewHolder.cardView.setOnClickListener(new CalendarClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Birthday")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#EE1E31"));
                viewHolder.cardView.setOnClickListener(new BirthdayClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Notification")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#827717"));
                viewHolder.cardView.setOnClickListener(new NotificationClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Student Leave")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#D2B4DE"));
                viewHolder.cardView.setOnClickListener(new LeaveResponseClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Time Table")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#F7DC6F"));
                viewHolder.cardView.setOnClickListener(new TimeTableClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Stu. Attend")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#80cbc4"));
                viewHolder.cardView.setOnClickListener(new StudentAttendanceClickListener(PanelAdapter.this));
            }

            else  if(titles.get(position).equalsIgnoreCase("Library")){
                viewHolder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#FFEB3B"));
                viewHolder.cardView.setOnClickListener(new NcertBookClickListener(PanelAdapter.this));
            }

        }

        @Override
        public int getItemCount() {
            // One card per title in the shared list.
            return titles.size();
        }

        public PanelAdapter(Context context, ArrayList<String> titles) {
            this.context = context;
            this.titles = titles;

        }

        public class PanelViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public CardView cardView;
            public LottieAnimationView animationView ;

            /**
             * Looks up the title text, card and Lottie view once per holder, so binding does not
             * search the layout again.
             */
            public PanelViewHolder(final View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.teacher_panel_name);
                cardView = itemView.findViewById(R.id.card_panel);
                animationView = itemView.findViewById(R.id.pan_lottie);
                LinearLayout backgroundLayout = itemView.findViewById(R.id.background_layout);

            }
        }



    }


}
