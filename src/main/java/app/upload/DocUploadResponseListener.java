/*
 * Handles the server reply to a document upload. The reply string is parsed as JSON, and its
 * "result" value decides the next step. "ok" moves on to the student document list with the same
 * class, section, group and stream. Any other value, or a reply that fails to parse, closes the
 * loader and shows a retry toast.
 */
package app.upload;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.TeacherApp.DocumentUpload.DocUpload;
import school.smartclass.TeacherApp.DocumentUpload.Student_Document_Upload;

import com.android.volley.Response;

public class DocUploadResponseListener implements Response.Listener {

    public final DocUpload activity;

    public DocUploadResponseListener(DocUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        //when success the data
        Log.e("onResponse: ", (String) response);
        try {
            JSONObject jsonObject = new JSONObject((String) response); //response to json object.
            // A reply without a "result" key makes getString throw JSONException, which falls into
            // the same failure path as invalid JSON.
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) { //if upload done
                activity.loader.progress.dismiss(); //dismiss loader
                //if success then put the class parameters in intent and call student document upload activity
                Intent i = new Intent(activity.getApplicationContext(), Student_Document_Upload.class);
                // These four extras carry the class selection to Student_Document_Upload, so that
                // screen can reload the same student list.
                i.putExtra("class", activity.className);
                i.putExtra("section", activity.sectionName);
                i.putExtra("group", activity.groupName);
                i.putExtra("stream", activity.streamName);
                activity.startActivity(i);
                // Finishing removes the upload screen from the back stack, so Back from the list
                // does not return to a completed upload.
                activity.finish();
            } else {
                activity.loader.progress.dismiss(); //dismiss loader
                Toast.makeText(activity, "Failed Try Again....", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.progress.dismiss(); //dismiss loader
            Toast.makeText(activity, "Failed Try Again....", Toast.LENGTH_SHORT).show();
        }
    }
}
