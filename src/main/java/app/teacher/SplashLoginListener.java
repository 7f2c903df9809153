/*
 * Handles the splash screen's auto-login response by parsing the text as JSON. A status of "1"
 * saves the first data record as the session, adds each stream_info entry to the splash's
 * groupStreams list, stores that list as JSON and opens the dashboard. Any other status, or a
 * JSONException, sends the user back to the login screen. Each handled path dismisses the dialog
 * held by splash.urlHelper and finishes the splash. The state shared with the splash is its
 * sessionPrefs, groupStreams, password and urlHelper.
 */
package app.teacher;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import school.smartclass.TeacherApp.TeacherDashBoard;
import school.smartclass.TeacherApp.TeacherSplash;
import school.smartclass.TeacherApp.Teacher_Login;

import com.android.volley.Response;

public class SplashLoginListener implements Response.Listener
{

    public final TeacherSplash splash;

    public SplashLoginListener(TeacherSplash act){
        this.splash = act;
    }

    @Override
    public void onResponse(Object response) {
        try
        {
            // The cast assumes Volley delivers the body as a String, as a StringRequest does.
            String result1 = (String) response;
            String STATUSCODE;
            Log.e( "onResponse: ", result1);
            //parsing jason data
            JSONObject jsonObject = new JSONObject(result1);
            // getString throws JSONException when the key is missing, and that is handled in the
            // catch below.
            STATUSCODE = jsonObject.getString("status");
            // Only "1", compared ignoring case, counts as success; a status such as "0" goes to
            // the else branch.
            if (STATUSCODE.equalsIgnoreCase("1"))
            {

                JSONArray jsonarray_main = jsonObject.getJSONArray("data");
                JSONArray jsonarray_stream_info = jsonObject.getJSONArray("stream_info");

                // Only the first record is used. An empty data array throws JSONException and is
                // treated as a failed login.
                JSONObject jsonObject_main = jsonarray_main.getJSONObject(0);

                // A new AppPreferences replaces whatever the splash held, and it opens the same
                // session file.
                splash.sessionPrefs = new AppPreferences(splash.getApplicationContext());
                // Stream and group are saved as empty strings here, because the per-stream details
                // are stored separately below under group_stream_array. The password comes from
                // the splash, not from the response.
                splash.sessionPrefs.saveSession(
                        jsonObject_main.getString("teacher_panel_info"),
                        jsonObject_main.getString("emp_name"),
                        jsonObject_main.getString("emp_email"),
                        jsonObject_main.getString("emp_address"),
                        jsonObject_main.getString("emp_mobile"),
                        jsonObject_main.getString("emp_gender"),
                        jsonObject_main.getString("emp_dob"),
                        jsonObject_main.getString("emp_designation"),
                        jsonObject_main.getString("emp_qualification"),
                        "",
                        "",
                        jsonObject_main.getString("section"),
                        jsonObject_main.getString("class"),
                        jsonObject_main.getString("emp_id"),
                        jsonObject_main.getString("emp_photo"),
                        splash.password);
                // Entries are appended without clearing groupStreams first, so anything already in
                // the list stays. For example, two stream_info entries add two GroupMapping
                // objects to whatever the list held.
                for (int m = 0; m < jsonarray_stream_info.length(); m++)
                {

                    JSONObject Streamobject = jsonarray_stream_info.getJSONObject(m);

                    GroupMapping gm = new GroupMapping();

                    Log.e( "stream_group: ", Streamobject.getString("stream_group"));
                    Log.e( "stream_name: ", Streamobject.getString("stream_name"));
                    gm.streamGroup = Streamobject.getString("stream_group");
                    gm.streamName = Streamobject.getString("stream_name");

                    splash.groupStreams.add(gm);
                }

                // store the collected stream groups as JSON in the session
                String groupStreamJson = new Gson().toJson(splash.groupStreams);
                // This is written through the same editor after saveSession's commit, and apply
                // saves it asynchronously.
                splash.sessionPrefs.editor.putString("group_stream_array", groupStreamJson);
                splash.sessionPrefs.editor.apply();

                splash.urlHelper.progress.dismiss();

                Intent intent_login = new Intent(splash.getApplicationContext(), TeacherDashBoard.class);
                splash.startActivity(intent_login);
                // Finishing the splash keeps it off the back stack once the dashboard is open.
                splash.finish();

            }
            else
            {
                splash.urlHelper.progress.dismiss();

                Toast.makeText(splash, "Please Login Again....", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(splash.getApplicationContext(), Teacher_Login.class);
                splash.startActivity(intent);
                splash.finish();
            }

        }  catch (JSONException e)
        {
            // A malformed body, or any missing key, ends up here and is handled the same way as a
            // rejected login.
            splash.urlHelper.progress.dismiss();

            Toast.makeText(splash, "Please Login Again....", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(splash.getApplicationContext(), Teacher_Login.class);
            splash.startActivity(intent);
            splash.finish();
        }
    }
}
