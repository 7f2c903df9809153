/*
 * Handles the school-info reply on the splash screen. On ok, each school_info entry is saved
 * through a new AppConfig on the splash, then SchoolPanel is started and the splash is finished.
 * Any other result, or JSON that cannot be read, shows a toast and leaves the splash open. The
 * flow follows SchoolSelectResponseListener, but without a dialog and with the splash itself as
 * the starting context.
 */
package app.school;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school.smartclass.SchoolDashboard.SchoolSplash;

public class SplashResponseListener implements Response.Listener {
    public final SchoolSplash splash;

    public SplashResponseListener(SchoolSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("school_info: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If result is missing, a JSONException is thrown and ends in the same catch as text
            // that cannot be read, with the Unable to load toast.
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    // splash.appConfig is reassigned for each entry, so after the loop it holds
                    // the config built for the last entry.
                    splash.appConfig = new AppConfig(splash.getApplicationContext()); //AppConfig class initialize here.

                    splash.appConfig.saveSchoolInfo(object.getString("database_name"), object.getString("school_name"),
                            object.getString("school_code"),object.getString("software_path"),
                            object.getString("api_url"),object.getString("school_logo"),
                            object.getString("default_session_value"), object.getString("student_app"),
                            object.getString("teacher_app"), object.getString("admin_app"),
                            object.getString("busdriver_app"), object.getString("parent_app"),
                            object.getString("software_login"), object.getString("biometric_solution"),
                            object.getString("scanner_solution"), object.getString("version"), object.getString("individual_app_version"),
                            object.getString("student_login_with_otp"), object.getString("parent_login_with_otp"));
                    Log.e("CurrentSchoolLogo: ", object.getString("school_logo"));

                    // The intent is started from the splash activity itself, so no NEW_TASK flag
                    // is needed, and finish removes the splash from the back stack so Back does
                    // not return to it.
                    Intent intent = new Intent(splash, SchoolPanel.class);
                    splash.startActivity(intent);
                    splash.finish();
                }
            } else {
                Toast.makeText(splash.getApplicationContext(), "No Info About This School", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(splash.getApplicationContext(), "Unable to load school info", Toast.LENGTH_SHORT).show();
        }
    }
}
