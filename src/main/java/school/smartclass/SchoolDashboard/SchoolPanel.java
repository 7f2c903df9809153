/*
 * Shows the school dashboard, where the user picks which app to open for the school saved in
 * AppConfig: student, parent, teacher, admin, driver, software login or scanner. onCreate reads
 * the saved config and, when online, compares the installed version name with the server version,
 * showing an update dialog if they differ. It then shows each entry whose flag is "yes", queues a
 * school-info POST for the school code, and wires each entry to its own splash or login screen.
 * The response and error listeners receive this activity, so they can call back into it, for
 * example into showSchoolLogo.
 */
package school.smartclass.SchoolDashboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import base.BaseActivity;

import app.school.SchoolPanelResponseListener;
import app.school.SchoolPanelErrorListener;
import app.school.SchoolPanelRequest;
import app.school.AppConfig;
import app.school.AppUpdateDialog;
import app.school.LoadingHud;

import studentui.StudentPrefs;

import school.smartclass.AdminLogin.AdminSplash;
import school.smartclass.AttendanceManagement.AttendanceSplash;
import school.smartclass.DriverApp.DriverSplash;
import school.smartclass.ParentApp.ParentSplash;
import school.smartclass.ParentApp.Parent_Login;
import school.smartclass.SoftwareLogin.SoftwareSplash;
import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import school.smartclass.StudentApp.Student_Login;
import school.smartclass.TeacherApp.TeacherSplash;

import school1.babaschool.R;

import app.studentlogin.StudentDatabaseHelper;

import app.teacher.AppPreferences;

import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import java.util.HashMap;

public class SchoolPanel extends BaseActivity {

    public LoadingHud loadingHud;
    public CardView adminAppCard, teacherAppCard, driverAppCard, studentAppCard;
    public String schoolCode, schoolName, studentApp, adminApp, parentApp, driverApp, teacherApp,versionName,softwareLogin;
    public StudentDatabaseHelper studentDbHelper;
    public StudentPrefs studentPrefs;
    public AppConfig appConfig;
    /**
     * Static, so one value is shared by every instance; when it equals 1 the version check in
     * onCreate is skipped. It is only read here, so it stays at the default 0 unless it is set
     * from outside.
     */
    public static int internetCheckState;
    public TextView currentSchoolName,changeSchoolText;
    public ImageView currentSchoolLogo;
    public AppPreferences appPreferences;
    public LinearLayout panelLayout,adminLayout,teacherLayout,driverLayout,studentLayout,softwareLoginLayout,parentLayout,biometricLayout,scannerLayout;
    public String appVersion,individualAppVersion;
    public String schoolAppType;
    /**
     * Installed versionName parsed as a float; for example "2.1" becomes 2.1f.
     */
    public float newVersion;
    public Toolbar toolbar;

    public String scannerSolution,biometricSolution;
    public String schoolLogoUrl;
    public String selectedVersion;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_app_type_select_activity);

        final TextView changeSchool=findViewById(R.id.change_school);
        changeSchoolText=findViewById(R.id.change_school_text);

        adminAppCard = findViewById(R.id.admin_app);
        teacherAppCard = findViewById(R.id.teacherapp);
        driverAppCard = findViewById(R.id.driverapp);
        studentAppCard = findViewById(R.id.studentapp);

        schoolAppType = getString(R.string.school_app_type);
        toolbar = findViewById(R.id.apptypetoolbaar);
        currentSchoolName = findViewById(R.id.current_school_name);
        currentSchoolLogo = findViewById(R.id.current_school_logo);
        panelLayout = findViewById(R.id.panel_layout);
        adminLayout = findViewById(R.id.adminlayout);
        teacherLayout = findViewById(R.id.teacherlayout);
        driverLayout = findViewById(R.id.driverlayout);
        studentLayout = findViewById(R.id.studentlayout);
        softwareLoginLayout =  findViewById(R.id.softwareloginlayout);
        parentLayout =  findViewById(R.id.parentlayout);

        biometricLayout =  findViewById(R.id.biometriclayout);
        scannerLayout =  findViewById(R.id.scannerlayout);

        studentPrefs = new StudentPrefs(getApplicationContext());
        appConfig = new AppConfig(getApplicationContext());
        appPreferences = new AppPreferences(getApplicationContext());
        // Each app flag read below is later dereferenced with equalsIgnoreCase, so the saved
        // config is expected to contain every one of these keys.
        HashMap<String, String> user = appConfig.getConfig();
        schoolName = user.get("school_name");
        schoolCode = user.get("school_code");
        studentApp = user.get("student_app");
        adminApp = user.get("admin_app");
        driverApp = user.get("driver_app");
        teacherApp = user.get("teacher_app");
        parentApp = user.get("parent_app");
        softwareLogin = user.get("software_login");
        scannerSolution =  user.get("scanner_olution");
        biometricSolution = user.get("biometric_solution");

        appVersion = user.get("app_version");
        // Used instead of app_version when the school_app_type resource is not "All".
        individualAppVersion = user.get("indivisual_app_version");

        Log.e("app_version: ",appVersion);
        Log.e("driver_app_status: ",driverApp);
        Log.e("software_login: ",softwareLogin);
        Log.e("parent_app: ",parentApp);

        // If the package lookup fails, versionName stays null and is not parsed into a usable
        // value.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Log.e("Package Name: ", pInfo.packageName);
            versionName = pInfo.versionName;
            Log.e("Verison",versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only an active Wi-Fi or mobile network counts as online. Any other network type, or no
        // active network, leaves both flags false and takes the toast branch.
        final ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        boolean isWifiConn = false;

        boolean isMobileConn = false;

        if (connMgr != null) {

            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            {

                if (networkInfo != null) {

                    {// connected to the internet

                        isWifiConn = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;

                        isMobileConn = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

                    }

                }

            }

        }

        // The version check runs only when online and internetCheckState is not 1.
        if ((isWifiConn || isMobileConn)) {

            if (internetCheckState == 1) {

                Log.e("onCreate: ", String.valueOf(internetCheckState));

            } else {

                Log.e("onCreate: ", String.valueOf(internetCheckState));

                // Builds that serve several schools ("All") compare against the shared
                // app_version. Any other app type compares against the per-school version.
                if (schoolAppType.equalsIgnoreCase("All")){
                    s = appVersion;
                }else {
                    s = individualAppVersion;
                }
                // Both versions must parse as floats. "1.2.3" throws NumberFormatException, while
                // "2.10" and "2.1" parse to the same value and count as equal.
                newVersion=Float.parseFloat(versionName);
                Log.e("newVersion=>>", String.valueOf(newVersion));
                float v=Float.parseFloat(s);
                Log.e("v=>>", String.valueOf(v));

                // Any difference triggers the dialog, whether the server value is higher or lower.
                // For example, installed 2.1 against server 2.2 gives 2.1f != 2.2f, so the update
                // dialog is shown.
                if (v != newVersion) {
                    if (v != newVersion){
                        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(this);
                        appUpdateDialog.show();
                    }
                }
            }

        } else {

            Toast.makeText(this, "No Internet Please Turn On Internet Connection....", Toast.LENGTH_SHORT).show();

        }
        // An entry becomes visible only when its flag equals "yes", ignoring case. Any other value
        // leaves it as the layout declares it.
        if (studentApp.equalsIgnoreCase("yes")) {

            studentLayout.setVisibility(View.VISIBLE);
        }
        if (teacherApp.equalsIgnoreCase("yes")) {
            teacherLayout.setVisibility(View.VISIBLE);
        }
        if (adminApp.equalsIgnoreCase("yes")) {
            adminLayout.setVisibility(View.VISIBLE);
        }
        if (driverApp.equalsIgnoreCase("yes")) {
           driverLayout.setVisibility(View.VISIBLE);
        }
        if (softwareLogin.equalsIgnoreCase("yes")) {
            softwareLoginLayout.setVisibility(View.VISIBLE);
        }
        if (parentApp.equalsIgnoreCase("yes")) {

            parentLayout.setVisibility(View.VISIBLE);
        }
        if (biometricSolution.equalsIgnoreCase("yes")){
            biometricLayout.setVisibility(View.GONE);
        }else {
            biometricLayout.setVisibility(View.GONE);
        }
        // The scanner entry is the one set explicitly both ways: visible on "yes", hidden
        // otherwise.
        if (scannerSolution.equalsIgnoreCase("yes")){
            scannerLayout.setVisibility(View.VISIBLE);
        }else {
            scannerLayout.setVisibility(View.GONE);
        }
        studentDbHelper = new StudentDatabaseHelper(SchoolPanel.this);

        String url = getString(R.string.school_info_api);

        // The request carries the saved school code, and both listeners are built with this
        // activity so they can act on the screen when the reply arrives.
        SchoolPanelRequest schoolPanelRequest = new SchoolPanelRequest(SchoolPanel.this, Request.Method.POST, url, new SchoolPanelResponseListener(SchoolPanel.this), new SchoolPanelErrorListener(SchoolPanel.this), schoolCode);

        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(schoolPanelRequest);

        // The loader is shown right after the request is queued, while the reply is pending.
        loadingHud = new LoadingHud(this);
        loadingHud.showLoader();

        // Single-school builds show the school name as static text and offer no way to switch
        // schools. Other builds make the toolbar open a confirmation dialog for changing the
        // school.
        if (schoolAppType.equalsIgnoreCase("Individual")){
            changeSchoolText.setText(schoolName);
            changeSchoolText.setVisibility(View.VISIBLE);
        }else {
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(SchoolPanel.this).setTitle("Alert")
                            .setMessage("Are you sure u want to change school name?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Confirming wipes the saved student prefs and school config
                                    // so that SchoolList starts from an empty selection.
                                    studentPrefs.clear();
                                    appConfig.editor.clear();
                                    appConfig.editor.commit();
                                    Intent intent = new Intent(appConfig.context, SchoolList.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // setFlags replaces whatever flags were added before it, so
                                    // NEW_TASK has to be added after this line.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    appConfig.context.startActivity(intent);
                                    // A null where clause deletes every row of the login table, so
                                    // no stored student login survives the school change.
                                    studentDbHelper.getWritableDatabase().delete("new_login_table", null, null);
                                    appPreferences.editor.clear();
                                    appPreferences.editor.commit();
                                    appPreferences.editor.putBoolean("Is Logged In", false);
                                    // Finishing here removes the old school's dashboard from the
                                    // back stack.
                                    finish();

                                }
                            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Cancel relaunches this screen and finishes the current one.
                                    // onCreate then runs again, which re-queues the school-info
                                    // request and repeats the version check.
                                    Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
                                    startActivity(intent);
                                    finish();

                                }
                            }).show();

                }
            });
        }

        currentSchoolName.setText(schoolName);
        softwareLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on top of this screen, so pressing back returns here.
                Intent intend = new Intent(getApplicationContext(), SoftwareSplash.class);
                startActivity(intend);

            }
        });

        adminLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intend = new Intent(getApplicationContext(), AdminSplash.class);
                startActivity(intend);
            }
        });

        studentAppCard.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                Intent intend;
                // The demosoftware resource decides the route: "Yes" goes straight to the student
                // login, anything else goes to the screen for adding a student login.
                String demo= getString(R.string.demosoftware);

                if (demo.equalsIgnoreCase("Yes")) {
                    intend = new Intent(getApplicationContext(), Student_Login.class);
                } else {
                    intend = new Intent(getApplicationContext(), StudentAppLoginAdd.class);
                }

                startActivity(intend);

            }
        });

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                Intent intend;
                // Same switch as the student card: demo builds open the parent login directly,
                // others open the parent splash.
                String demo = getString(R.string.demosoftware);

                if (demo.equalsIgnoreCase("Yes")) {
                    intend = new Intent(getApplicationContext(), Parent_Login.class);

                } else {
                    Log.e("inseide Parent", "parent");
                    intend = new Intent(getApplicationContext(), ParentSplash.class);
                }

                startActivity(intend);

            }

        });

        teacherAppCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intend = new Intent(getApplicationContext(), TeacherSplash.class);

                startActivity(intend);
            }
        });

        driverAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the other entries, the driver path finishes this activity, so pressing
                // back from the driver app does not return to this screen.
                Intent intend = new Intent(getApplicationContext(), DriverSplash.class);
                startActivity(intend);
                finish();
            }
        });

        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The biometric and scanner entries open the same attendance splash.
                Intent intend = new Intent(getApplicationContext(), AttendanceSplash.class);
                startActivity(intend);
            }
        });

        scannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intend = new Intent(getApplicationContext(), AttendanceSplash.class);
                startActivity(intend);
            }
        });
    }

    /**
     * Holds the version string chosen in onCreate, either app_version or the per-school version,
     * which is then parsed and compared with the installed version.
     */
    public String s;

    /**
     * Shows the given logo in a dialog that cannot be cancelled, so only the Next button closes
     * it. An empty string shows nothing; the URL is dereferenced before any check, so null is not
     * accepted. Picasso loads the image in the background and shows the loader drawable until it
     * arrives.
     */
    public void showSchoolLogo(String url) {

        if(!url.equalsIgnoreCase("")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            LayoutInflater inflater = getLayoutInflater();
            // The inflated layout must contain imageView_duotes, which receives the logo.
            final View dialogView = inflater.inflate(R.layout.student_app_daily_quotes, null);

            final ImageView imageView_duotes = dialogView.findViewById(R.id.imageView_duotes);
            Log.e("logo",url);
            Picasso.get().load(url).placeholder(R.drawable.loader).into(imageView_duotes, null);
            dialogBuilder.setView(dialogView);
            AlertDialog b = dialogBuilder.create();
            b.show();
        }
    }

    /**
     * Confirms before leaving. Choosing Yes calls finishAffinity, which closes this activity and
     * every activity below it in the same task, not just this screen.
     */
    @Override

    public void onBackPressed() {

        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this);

        builder.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                SchoolPanel.this.finishAffinity();

            }

        }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                // Cancelling only closes the dialog and leaves the dashboard as it was.
                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.show();

    }

}
