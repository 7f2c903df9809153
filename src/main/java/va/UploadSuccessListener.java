/*
 * Reads the upload's reply as JSON and acts on its result field. "ok", in any letter case, hides
 * the HUD, opens the teacher list and closes the upload screen. Any other value, or a reply that
 * is not JSON or has no result, hides the HUD and shows a retry toast.
 */
package va;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import school.smartclass.TeacherApp.Teacher_Photo.TeacherPhotoUpload;
import school.smartclass.TeacherApp.Teacher_Photo.UpdateTeacherPhoto;

public class UploadSuccessListener implements Response.Listener {

    public final TeacherPhotoUpload activity;

    public UploadSuccessListener(TeacherPhotoUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        Log.e("onResponse: ", (String) response);
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            // getString throws JSONException when result is absent, which sends control to the
            // failure branch below.
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                activity.loader.hud.dismiss(); //dismiss loader
                //back to the teacher list
                activity.startActivity(new Intent(activity.getApplicationContext(), UpdateTeacherPhoto.class));
                // Closing the upload screen keeps back navigation from returning to the finished
                // upload.
                activity.finish();
            } else {
                activity.loader.hud.dismiss(); //dismiss loader
                Toast.makeText(activity, "Failed Try Again....", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hud.dismiss(); //dismiss loader
            Toast.makeText(activity, "Failed Try Again....", Toast.LENGTH_SHORT).show();
        }
    }
}
