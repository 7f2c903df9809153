/*
 * Decides where the app goes at launch. When AppConfig's prefs say the user is logged in, it posts
 * a school-info request for the saved school code, and the splash listeners, which receive this
 * activity, handle the reply. Otherwise it opens SchoolList and finishes, so back does not return
 * to the splash.
 */
package school.smartclass.SchoolDashboard;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import base.BaseActivity;

import app.school.SplashResponseListener;
import app.school.SplashErrorListener;
import app.school.SplashSchoolInfoRequest;
import app.school.AppConfig;

import school1.babaschool.R;

import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import java.util.HashMap;

public class SchoolSplash extends BaseActivity {
    public AppConfig appConfig;
    public String versionName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_splash_activity);
        appConfig = new AppConfig(getApplicationContext());
        // permitAll lifts StrictMode thread checks, such as disk or network access on the main
        // thread, for the rest of the process.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Log.e("tet","ds");
        try {

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Defaults to false, so a first run with no saved flag goes to the school list.
        if (appConfig.prefs.getBoolean("Is Logged In", false)) {
            appConfig = new AppConfig(getApplicationContext());
            final HashMap<String, String> user = appConfig.getConfig();
            String get_school_code = user.get("school_code");

            Log.e("Get_School_Info: ",get_school_code);

            String url = getString(R.string.school_info_api);
            Log.e("url: ",url);

            // The request body carries the saved school code, which must be present because it is
            // logged as a non-null message first.
            SplashSchoolInfoRequest request = new SplashSchoolInfoRequest(SchoolSplash.this, Request.Method.POST, url, new SplashResponseListener(SchoolSplash.this), new SplashErrorListener(SchoolSplash.this), get_school_code);

            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);

        } else {

            Intent intent = new Intent(SchoolSplash.this, SchoolList.class);
            startActivity(intent);
            finish();

        }
    }

}
