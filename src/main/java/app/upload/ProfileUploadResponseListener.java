/*
 * Handles the server reply to a profile photo upload. The reply is parsed as JSON, and "result"
 * equal to "ok" (in any case) returns to ProfileUpdate with the class selection. Any other result,
 * or unparseable JSON, closes the loader and shows a retry toast.
 */
package app.upload;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpdate;
import school.smartclass.TeacherApp.DocumentUpload.ProfileUpload;

import com.android.volley.Response;

public class ProfileUploadResponseListener implements Response.Listener {

    public final ProfileUpload activity;

    public ProfileUploadResponseListener(ProfileUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        Log.e("onResponse: ", (String) response);
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            // A missing "result" key throws JSONException, which takes the same path as malformed
            // JSON.
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                activity.urlHelper.progress.dismiss(); //dismiss loader

                Intent intent = new Intent(activity.getApplicationContext(), ProfileUpdate.class);
                // The class, section, group and stream are handed back so ProfileUpdate can
                // request the same student list again.
                intent.putExtra("class", activity.className);
                intent.putExtra("section", activity.sectionName);
                intent.putExtra("group", activity.groupName);
                intent.putExtra("stream", activity.streamName);
                activity.startActivity(intent);
                // Finishing drops the upload screen, so Back from ProfileUpdate does not reopen
                // it.
                activity.finish();
            } else {
                activity.urlHelper.progress.dismiss(); //dismiss loader
                Toast.makeText(activity, "Failed Try Again....", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.urlHelper.progress.dismiss(); //dismiss loader
            Toast.makeText(activity, "Failed Try Again....", Toast.LENGTH_SHORT).show();
        }
    }
}
