/*
 * Handles a school-info reply on the SchoolList screen. On ok it cancels the progress dialog,
 * stores each school_info entry through a new AppConfig kept in schoolList.appSettings, and starts
 * SchoolPanel for it. Any other result and JSON that cannot be read both cancel the dialog and
 * show the same No Info toast. Unlike SchoolInfoResponseListener, there is no adapter to refresh
 * here.
 */
package app.school;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.SchoolDashboard.SchoolList;
import school.smartclass.SchoolDashboard.SchoolPanel;

public class SchoolSelectResponseListener implements Response.Listener {
    public final SchoolList schoolList;
    public final ProgressDialog progressDialog;

    public SchoolSelectResponseListener(SchoolList schoolList, ProgressDialog progressDialog) {
        this.schoolList = schoolList;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("school_info1: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                // The dialog is cancelled before the entries are read. If an entry lacks a field,
                // getString throws into the catch, which cancels again and shows the toast; the
                // entries before it are already saved and their screens started.
                progressDialog.cancel();
                JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    // A new AppConfig per entry replaces the one held in appSettings, so after the
                    // loop that field refers to the last entry's config.
                    schoolList.appSettings = new AppConfig(schoolList.getApplicationContext()); //AppConfig class initialize here.
                    //save database & school info
                    schoolList.appSettings.saveSchoolInfo(object.getString("database_name"), object.getString("school_name"),
                            object.getString("school_code"),object.getString("software_path"),
                            object.getString("api_url"),object.getString("school_logo"),
                            object.getString("default_session_value"), object.getString("student_app"),
                            object.getString("teacher_app"), object.getString("admin_app"),
                            object.getString("busdriver_app"), object.getString("parent_app"),
                            object.getString("software_login"), object.getString("biometric_solution"),
                            object.getString("scanner_solution"), object.getString("version"), object.getString("individual_app_version"),
                            object.getString("student_login_with_otp"), object.getString("parent_login_with_otp"));

                    //After saving the information, switch to the school dashboard panel.
                    Intent intent = new Intent(schoolList.getApplicationContext(), SchoolPanel.class);
                    // The intent is started from the application context, which is not an
                    // Activity, so FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    schoolList.getApplicationContext().startActivity(intent);

                }
            } else {
                progressDialog.cancel();
                Toast.makeText(schoolList.getApplicationContext(), "No Info About This School", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            progressDialog.cancel();
            e.printStackTrace();
            Toast.makeText(schoolList.getApplicationContext(), "No Info About This School", Toast.LENGTH_SHORT).show();
        }
    }
}
