/*
 * Fills SchoolPanel from its school-info reply. On ok it passes daily_quotes to showSchoolLogo and
 * shows the panel layout. Then, for each school_info entry, it saves the entry through a new
 * AppConfig, loads the logo into currentSchoolLogo with Glide, and shows the student, teacher,
 * admin and driver sections whose flags say Yes. GlideLogoListener closes the loading HUD when the
 * logo finishes; this method closes it when the result is not ok or the JSON cannot be read.
 */
package app.school;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.SchoolDashboard.SchoolPanel;

public class SchoolPanelResponseListener implements Response.Listener {
    public final SchoolPanel panel;

    public SchoolPanelResponseListener(SchoolPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("school_info: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                // If daily_quotes is missing, this throws before anything is shown. The catch then
                // closes the HUD but leaves the panel layout as it was.
                String quotes = jsonObject.getString("daily_quotes");
                panel.showSchoolLogo(quotes);
                panel.panelLayout.setVisibility(View.VISIBLE);

                JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    panel.appConfig = new AppConfig(panel.getApplicationContext()); //AppConfig class initialize here.

                    panel.appConfig.saveSchoolInfo(object.getString("database_name"), object.getString("school_name"),
                            object.getString("school_code"),object.getString("software_path"),
                            object.getString("api_url"),object.getString("school_logo"),
                            object.getString("default_session_value"), object.getString("student_app"),
                            object.getString("teacher_app"), object.getString("admin_app"),
                            object.getString("busdriver_app"), object.getString("parent_app"),
                            object.getString("software_login"), object.getString("biometric_solution"),
                            object.getString("scanner_solution"), object.getString("version"), object.getString("individual_app_version"),
                            object.getString("student_login_with_otp"), object.getString("parent_login_with_otp"));

                    panel.schoolLogoUrl = object.getString("school_logo");
                    Log.e("CurrentSchoolLogo: ", object.getString("school_logo"));
                    // Glide is bound to the application context, so the load is not tied to the
                    // panel's lifecycle; GlideLogoListener gets this listener so it can reach the
                    // panel's HUD.
                    Glide.with(panel.getApplicationContext()).load(panel.schoolLogoUrl).listener(new GlideLogoListener(this)).into(panel.currentSchoolLogo);
                    // Flags are compared ignoring case, so yes or YES also shows the section. Any
                    // other value leaves that layout's visibility unchanged, and only these four
                    // flags switch a layout here.
                    if (object.getString("student_app").equalsIgnoreCase("Yes")) {
                        panel.studentLayout.setVisibility(View.VISIBLE);
                    }
                    if (object.getString("teacher_app").equalsIgnoreCase("Yes")) {
                        panel.teacherLayout.setVisibility(View.VISIBLE);
                    }
                    if (object.getString("admin_app").equalsIgnoreCase("Yes")) {
                        panel.adminLayout.setVisibility(View.VISIBLE);
                    }
                    if (object.getString("busdriver_app").equalsIgnoreCase("Yes")) {
                        panel.driverLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                panel.loadingHud.hud.dismiss();
                // This hides the panel layout, which a reply can otherwise make visible.
                panel.panelLayout.setVisibility(View.GONE);
                Toast.makeText(panel.getApplicationContext(), "No Info About This School", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            panel.loadingHud.hud.dismiss();
            e.printStackTrace();
        }
    }
}
