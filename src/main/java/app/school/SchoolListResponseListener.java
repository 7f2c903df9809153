/*
 * Turns the school-list reply into School objects and appends them to SchoolList's schoolList, the
 * full list that SchoolSearchListener filters. The progress dialog is cancelled on every path: on
 * ok, on another result and on a JSON error. The last two also show a toast. Each school_info
 * entry supplies a code and a name.
 */
package app.school;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.SchoolDashboard.SchoolList;

public class SchoolListResponseListener implements Response.Listener {
    public final SchoolList schoolList;
    public final ProgressDialog progressDialog;

    public SchoolListResponseListener(SchoolList schoolList, ProgressDialog progressDialog) {
        this.schoolList = schoolList;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("onResponse: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                // The dialog is cancelled before the entries are read. A missing field in an entry
                // then throws into the catch, which shows a toast, and the schools added before it
                // stay in the list.
                progressDialog.cancel();
                JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    //initializing school model.
                    School school = new School();
                    Log.e("school_name: ", object.getString("school_name"));
                    school.code = object.getString("school_code");
                    school.name = object.getString("school_name");

                    // The school is appended, not replaced, so a second successful reply adds its
                    // schools after the ones already held.
                    schoolList.schoolList.add(school);
                }
            } else {
                progressDialog.cancel();
                String content = "Error....";
                Toast.makeText(schoolList, content, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.cancel();
            Log.e("Exception: ", e.toString());
            Toast.makeText(schoolList, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
