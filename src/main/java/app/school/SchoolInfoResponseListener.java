/*
 * Handles the reply to the SchoolInfoRequest sent from a tapped school card. When the result is
 * ok, ignoring case, each school_info entry is stored through a new AppConfig kept on the adapter,
 * and SchoolPanel is started for it. On any other result, or on JSON that cannot be read, the user
 * sees a toast and the adapter is refreshed. The refresh rebinds every card and so shows the card
 * that SchoolClickListener hid. On success that card stays hidden.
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

public class SchoolInfoResponseListener implements Response.Listener {
    public final SchoolListAdapter adapter;

    public SchoolInfoResponseListener(SchoolListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("school_info: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If result is missing, getString throws a JSONException, which lands in the same
            // catch as malformed text.
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A missing field throws at its getString, so the entries before it are
                    // already saved with their screens started, and the rest are skipped.
                    JSONObject object = jsonArray.getJSONObject(i);

                    adapter.schoolConfig = new AppConfig(adapter.context); //AppConfig class initialize here.
                    //save database & school info
                    adapter.schoolConfig.saveSchoolInfo(object.getString("database_name"), object.getString("school_name"),
                            object.getString("school_code"),object.getString("software_path"),
                            object.getString("api_url"),object.getString("school_logo"),
                            object.getString("default_session_value"), object.getString("student_app"),
                            object.getString("teacher_app"), object.getString("admin_app"),
                            object.getString("busdriver_app"), object.getString("parent_app"),
                            object.getString("software_login"), object.getString("biometric_solution"),
                            object.getString("scanner_solution"), object.getString("version"), object.getString("individual_app_version"),
                            object.getString("student_login_with_otp"), object.getString("parent_login_with_otp"));

                    //After saving the information, switch to the school dashboard panel.
                    Intent intent = new Intent(adapter.context, SchoolPanel.class);
                    // NEW_TASK lets startActivity work even when the adapter's context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(intent);
                }
            } else {
                Toast.makeText(adapter.context, "No Info About This School", Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(adapter.context, "Unable to read school info", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }
    }
}
