/*
 * Parses the subject-list reply of a Volley string request for StudentImportantVideo. When result
 * is ok, it dismisses the progress HUD, sets the static load state to 1, appends one TextItem per
 * data_info entry to the static videoSubjects list, and binds a new VideoSubjectAdapter over that
 * list. Any other result shows a toast, and malformed JSON only dismisses the HUD.
 */
package school.smartclass.StudentApp.ImportantVideo;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.videolist.TextItem;

public class SubjectResponseListener implements Response.Listener {

    public final StudentImportantVideo activity;

    public SubjectResponseListener(StudentImportantVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object responseObject) {
        // The raw Response.Listener passes Object; a StringRequest delivers a String, so the cast
        // holds.
        String response = (String) responseObject;
        try {
            Log.e("response", response);
            JSONObject object = new JSONObject(response);

            if (object.getString("result").equalsIgnoreCase("ok")) {
                activity.sessionHelper.hud.dismiss();
                StudentImportantVideo.loadState = 1;

                JSONArray directoryArray = object.getJSONArray("data_info");

                for (int i = 0; i < directoryArray.length(); i++) {
                    JSONObject directoryInfo = directoryArray.getJSONObject(i);
                    TextItem textItem = new TextItem();

                    textItem.text = directoryInfo.getString("subject_name");
                    // Entries are appended to the static list, not replacing what it already
                    // holds.
                    StudentImportantVideo.videoSubjects.add(textItem);
                }

                // The adapter is an inner class, so it is created through the activity instance;
                // it gets the application context.
                StudentImportantVideo.VideoSubjectAdapter adapter = activity.new VideoSubjectAdapter(StudentImportantVideo.videoSubjects, activity.getApplicationContext());
                activity.videoSubjectList.setAdapter(adapter);
                activity.videoSubjectList.setHasFixedSize(true);

            } else {

                activity.sessionHelper.hud.dismiss();
                Toast.makeText(activity, "No Subject....", Toast.LENGTH_SHORT).show();
                Log.e("date", "no response");
            }
        } catch (JSONException e) {
            // Dismissing here keeps the HUD from staying up when a key is missing or the body is
            // not JSON.
            activity.sessionHelper.hud.dismiss();
            e.printStackTrace();
        }
    }
}
