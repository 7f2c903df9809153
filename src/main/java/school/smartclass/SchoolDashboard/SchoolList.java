/*
 * Lets the user pick a school: either the single school set in resources or one from a server
 * list. onCreate reads the app version into the static appVersion, warns when no Wi-Fi or mobile
 * network is active, and tries to open a device maker's autostart or floating-window settings
 * screen. It then sends one Volley request, chosen by the school_app_type resource. The picker
 * dialog is rebuilt on each tap of selectSchoolView around the shared schoolList, and its search
 * and cancel are handled by SchoolSearchListener and DismissDialogListener, which receive this
 * activity.
 */
package school.smartclass.SchoolDashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.school.AppConfig;
import app.school.CurrentVersionRequest;
import app.school.DialogCancelErrorListener;
import app.school.DismissDialogListener;
import app.school.School;
import app.school.SchoolListAdapter;
import app.school.SchoolListErrorListener;
import app.school.SchoolListRequest;
import app.school.SchoolListResponseListener;
import app.school.SchoolSearchListener;
import app.school.SchoolSelectResponseListener;

import util.ErrorHelper;

import base.BaseActivity;

import net.rentarex.VolleySingleton;

import java.util.ArrayList;

import school1.babaschool.R;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class SchoolList extends BaseActivity {
    /**
     * The recycler, adapter, search view and cancel button are reassigned each time the dialog
     * opens, so they stay null until the first tap.
     */
    public RecyclerView schoolRecycler;

    public SchoolListAdapter schoolAdapter;
    public Dialog schoolDialog;
    public ArrayList<School> schoolList;
    public ImageView cancelButton;
    public SearchView searchView;
    public ErrorHelper requestHelper;
    public AppConfig appSettings;
    public TextView selectSchoolView;
    public String schoolAppType;
    public LinearLayout schoolLayout;
    public String schoolGroup;
    /**
     * Static, so other classes can read it without this activity; it is not set if the package
     * lookup fails.
     */
    public static  String  appVersion;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_list_activity);

        selectSchoolView = findViewById(R.id.select_school_list);
        schoolList = new ArrayList<>();

        schoolAppType = getString(R.string.school_app_type);
        schoolGroup = getString(R.string.school_group);
        ArrayList<String> schoolGroupList = new ArrayList<>();
        // A single Dialog instance is reused for every open, and onBackPressed dismisses it even
        // if it was never shown.
        schoolDialog = new Dialog(SchoolList.this);
        try {
             // This reads the versionName of the app's own package; a NameNotFoundException is
             // only logged.
             appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            Log.e("Verison",appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        schoolLayout = findViewById(R.id.select_school_list_layout);
        selectSchoolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                schoolDialog.setCancelable(false);
                // Setting the content view again on each tap rebuilds the dialog's views, which is
                // why the lookups below run inside the click handler.
                schoolDialog.setContentView(R.layout.school_list);
                schoolDialog.setTitle("Select School");
                schoolDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                schoolRecycler = schoolDialog.findViewById(R.id.school_list);
                cancelButton = schoolDialog.findViewById(R.id.cancel);
                searchView = schoolDialog.findViewById(R.id.search_view);

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SchoolList.this, LinearLayoutManager.VERTICAL, false);
                schoolRecycler.setLayoutManager(layoutManager);

                // The adapter wraps schoolList itself, so it shows whatever the list holds when
                // the dialog is opened.
                schoolAdapter = new SchoolListAdapter(schoolList, getApplicationContext());
                schoolRecycler.setAdapter(schoolAdapter);
                // setIconified(false) expands the search field, and clearFocus keeps it from
                // taking focus and the keyboard at once.
                searchView.setIconified(false);
                searchView.clearFocus();
                searchView.setOnQueryTextListener(new SchoolSearchListener(SchoolList.this));

                schoolDialog.show();
                cancelButton.setOnClickListener(new DismissDialogListener(SchoolList.this));

            }
        });
        requestHelper = new ErrorHelper(11);
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // Only Wi-Fi and mobile count as connected; any other network type, or no network,
            // leaves isConnected false.
            isConnected = (activeNetwork != null) && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE);
        }

        if (!isConnected) {
            // The toast only warns, and the requests below are still sent.
            Toast.makeText(SchoolList.this, "No Internet Please Turn On Internet Connection....", Toast.LENGTH_SHORT).show();
        }

        // Open the vendor-specific autostart / floating window settings screen
        String manufacturer = android.os.Build.MANUFACTURER;
        // Each maker's branch tries several settings activities in turn and falls back to the next
        // when startActivity throws, for example when that component is absent on the device. If
        // all of them fail, nothing is shown.
        if (manufacturer.equalsIgnoreCase("oppo")) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent("action.coloros.safecenter.FloatWindowListActivity");
                    intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"));
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        Intent intent = new Intent("com.coloros.safecenter");
                        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
                        startActivity(intent);
                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }
                }
            }
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    startActivity(intent);
                } catch (Exception ex) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        startActivity(intent);
                    } catch (Exception exx) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Individual skips the picker: the list layout is hidden and the info for the fixed school
        // code is requested at once.
        if (schoolAppType.equalsIgnoreCase("Individual")) {
            schoolLayout.setVisibility(View.GONE);
            String schoolCode = getString(R.string.school_code_server);
            Log.e("school_code", schoolCode);

            final ProgressDialog progressDialog = new ProgressDialog(SchoolList.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
            // The wait dialog cannot be dismissed by the user; both the response and error
            // listeners are given it.
            progressDialog.setCancelable(false);
            String schoolUrl = getString(R.string.school_info_api);
            // Method 1 is Volley's POST; unlike the list request, no custom retry policy is set
            // here.
            CurrentVersionRequest schoolRequest = new CurrentVersionRequest(SchoolList.this,
                    1, schoolUrl, new SchoolSelectResponseListener(SchoolList.this,progressDialog),
                    new DialogCancelErrorListener(SchoolList.this,progressDialog), schoolCode);

            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(schoolRequest);


        } else {

            String schoolUrl;
            schoolList.clear();
            final ProgressDialog progressDialog = new ProgressDialog(SchoolList.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
            progressDialog.setCancelable(false);

            schoolUrl = getString(R.string.school_list_api);
            Log.e("GetSchoolDetailurl: ", schoolUrl);
            // The response and error listeners get this activity and the progress dialog, so they
            // can reach schoolList and the dialog when the reply arrives.
            SchoolListRequest request = new SchoolListRequest(SchoolList.this, Request.Method.POST, schoolUrl, new SchoolListResponseListener(SchoolList.this, progressDialog), new SchoolListErrorListener(SchoolList.this, progressDialog));

            // Timeout is 150000 ms with one retry; with a multiplier of 1, the retry's timeout
            // becomes 300000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1f));


            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);

        }
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so Back leaves the app's stack instead of returning to an earlier screen.
        schoolDialog.dismiss();
        finishAffinity();

    }
}
