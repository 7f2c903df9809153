/*
 * Builds the attendance home screen: a navigation drawer whose header shows the signed-in user,
 * and a three-column grid of animated tiles. Tile titles come from the comma-separated panel list
 * stored in the attendance session; an "attendance_app_qrcode" entry adds a QR Code tile, and a
 * Student List tile is always appended. The inner adapter reads the titles and the parallel
 * animationFiles list by position and wires each known title to its own click listener. When the
 * session reports a login, a prompt about a new data version is shown, and its two buttons are
 * handled by listeners built around this activity.
 */
package school.smartclass.AttendanceManagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;

import base.BaseActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;

import app.attendance.AttendanceDbHelper;
import app.attendance.AttendanceDownloadListener;
import app.attendance.CancelOnResponse;
import app.attendance.ProgressHud;
import app.attendance.SessionManager;

import app.school.AppConfig;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

public class AttendanceDashBoard extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public Toolbar toolbar;
    public SessionManager sessionPrefs;

    /**
     * Parallel lists: the tile at index i shows panelTitles[i] with animation animationFiles[i],
     * so every add to one must be paired with an add to the other, or binding that tile throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<String> panelTitles, animationFiles;
    public RecyclerView panelList;

    public TextView userNameView, userIdView;

    public AttendanceDbHelper panelDataStore;

    public ProgressHud mProgressHUD;

    public String apiPath, userId, userName, loginKey, password, databaseName, sessionValue;
    public static String backTag = "back";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_app_dashboard);

        toolbar = findViewById(R.id.attendance_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        super.setSupportActionBar(toolbar);

        // Initialize the progress dialog
        mProgressHUD = new ProgressHud(this);

        DrawerLayout drawer = findViewById(R.id.attendance_drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.attendance_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> info = config.getInfo();

        apiPath = info.get("api_path");
        final String adminCode = info.get("school_code");
        // Only a first value; it is overwritten below from the session, so the session's
        // database_name is the one kept.
        databaseName = info.get("dbname");
        final String sessionType = info.get("default_session");
        final String schoolLogo = info.get("schoologo");

        sessionPrefs = new SessionManager(getApplicationContext());
        HashMap<String, String> user = sessionPrefs.getSession();

        loginKey = user.get("login_key");
        userId = user.get("id");
        password = user.get("password");
        userName = user.get("name");
        // Replaces the app-config dbname read above; if the session has no database_name entry,
        // the map lookup gives null.
        databaseName = user.get("database_name");
        sessionValue = user.get("session_value");

        panelDataStore = new AttendanceDbHelper(this);

        View headerView = navigationView.getHeaderView(0);
        userIdView = headerView.findViewById(R.id.login_user_id);
        userNameView = headerView.findViewById(R.id.login_user_name);
        ImageView userImageView = headerView.findViewById(R.id.login_user_image);
        animationFiles = new ArrayList<>();
        panelTitles = new ArrayList<String>();
        ArrayList<String> iconTitles = new ArrayList<String>();
        ArrayList<String> iconSet = new ArrayList<String>();
        panelList = findViewById(R.id.attendance_panel_list);
        // Three tiles per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        panelList.setLayoutManager(gridLayoutManager);
        // Empties the titles before rebuilding; animationFiles was just created, so both parallel
        // lists start empty together.
        panelTitles.clear();
        HashMap<String, String> admin = sessionPrefs.getSession();
        String adminId = admin.get("id");
        String allpannel = admin.get("login_user_panel_info");
        // Calling split throws NullPointerException when the session lacks login_user_panel_info;
        // e.g. "attendance_app_qrcode,exam" gives two entries, and only the first adds a tile,
        // while an empty string gives one empty entry that matches nothing.
        String[] panelinfo = allpannel.split(",");
        userIdView.setText(adminId);
        // Each matching entry adds a tile, with case ignored, so a repeated
        // "attendance_app_qrcode" entry yields one QR Code tile per occurrence.
        for (int j = 0; j < panelinfo.length; j++) {

            if (panelinfo[j].equalsIgnoreCase("attendance_app_qrcode")) {
                panelTitles.add("QR Code");
                this.animationFiles.add("profile1.json");
            }
            // A fresh adapter is set on every pass; the one set after the loop is what the grid
            // finally keeps.
            PanelAdapter panelAdapter = new PanelAdapter(getApplicationContext(), panelTitles);
            panelList.setAdapter(panelAdapter);
        }
        // Added after the loop, so Student List is always the last tile, e.g. [QR Code, Student
        // List], or just [Student List] when no QR entry exists.
        panelTitles.add("Student List");
        this.animationFiles.add("profile1.json");

        PanelAdapter panelAdapter = new PanelAdapter(getApplicationContext(), panelTitles);
        panelList.setAdapter(panelAdapter);

        Log.e("version:", String.valueOf(sessionPrefs.isLoggedIn()));
        // The prompt depends only on isLoggedIn; its confirm button goes to
        // AttendanceDownloadListener and its Later button to CancelOnResponse, both given this
        // activity.
        if (sessionPrefs.isLoggedIn()) {
            SweetAlertDialog dialog = new SweetAlertDialog(this);
            dialog.setTitleText("New Data Version Available!");
            dialog.setContentText("Please Update Data");
            AttendanceDownloadListener listener = new AttendanceDownloadListener(this);
            dialog.setConfirmText("Yes,delete it!");
            dialog.setConfirmClickListener(listener);
            dialog.showCancelButton(true);
            CancelOnResponse cancelListener = new CancelOnResponse(this);
            dialog.setCancelText("Later");
            dialog.setCancelClickListener(cancelListener);
            dialog.show();
            Log.e("version1:", String.valueOf(sessionPrefs.isLoggedIn()));
        }

        // userName came from the session's name entry read near the top; the id shown in the
        // header came from a second getSession read.
        userNameView.setText(userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(i);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int dID = item.getItemId();
        if (dID == R.id.nav_teacher_logout) {
            // Clears every entry of the attendance session, then stores the login flag as false,
            // so isLoggedIn reads false on the next visit.
            sessionPrefs.editor.clear();
            sessionPrefs.editor.putBoolean("Is Logged In", false);
            // commit writes synchronously, so the cleared session is stored before the school
            // panel starts.
            sessionPrefs.editor.commit();
            Intent i = new Intent(getApplicationContext(), SchoolPanel.class);
            startActivity(i);
            finish();
        }

        DrawerLayout drawer = findViewById(R.id.attendance_drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Keeps a reference to the given title list rather than a copy of it; animation names are read
     * from the outer activity's animationFiles by the same position.
     */
    public class PanelAdapter extends RecyclerView.Adapter {
        public Context context;
        // the dashboard, which starts the screens of the tiles
        public AttendanceDashBoard outer = AttendanceDashBoard.this;
        public ArrayList<String> items;

        public PanelAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.attendance_app_dashboard_layout, parent, false);
            return new PanelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PanelViewHolder panelViewHolder = (PanelViewHolder) holder;
            panelViewHolder.panelName.setText(items.get(position));
            // The animation file shares the title's position; a shorter animationFiles list throws
            // IndexOutOfBoundsException for the later tiles.
            String filename = animationFiles.get(position);
            panelViewHolder.panelAnimation.setAnimation(filename);
            // Titles are matched ignoring case, and each branch sets its own card color and click
            // listener; a title matching none keeps the layout's default color and gets no
            // listener.
            if (items.get(position).equalsIgnoreCase("QR Code")) {
                panelViewHolder.panelCard.setCardBackgroundColor(Color.parseColor("#29B6F6"));
                // Each listener receives this adapter, through which it can reach the dashboard as
                // outer.
                panelViewHolder.panelCard.setOnClickListener(new ScanButtonListener(this));
            } else if (items.get(position).equalsIgnoreCase("Student List")) {
                panelViewHolder.panelCard.setCardBackgroundColor(Color.parseColor("#808000"));
                panelViewHolder.panelCard.setOnClickListener(new UserListButtonListener(this));
            } else if (items.get(position).equalsIgnoreCase("Capture Face")) {
                panelViewHolder.panelCard.setCardBackgroundColor(Color.parseColor("#808000"));
                panelViewHolder.panelCard.setOnClickListener(new FirstPlaceholderClickListener(this));
            } else if (items.get(position).equalsIgnoreCase("Match Face")) {
                panelViewHolder.panelCard.setCardBackgroundColor(Color.parseColor("#808000"));
                panelViewHolder.panelCard.setOnClickListener(new SecondPlaceholderClickListener(this));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the tile's name, card and animation views once when the tile is inflated, so
         * binding does not search the layout again.
         */
        public class PanelViewHolder extends RecyclerView.ViewHolder {
            public TextView panelName;
            public CardView panelCard;
            public LottieAnimationView panelAnimation;

            public PanelViewHolder(View v) {
                super(v);
                panelName = v.findViewById(R.id.attendance_panel_name);
                panelCard = v.findViewById(R.id.card_panel);
                panelAnimation =  v.findViewById(R.id.pan_lottie);
                LinearLayout backgroundLayout = v.findViewById(R.id.background_layout);
            }
        }
    }
}
