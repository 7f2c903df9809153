/*
 * Handles a failed document upload request by closing the loader, logging the Volley error with
 * its stack trace and showing the user a fixed retry message instead of the raw error text.
 */
package app.upload;

import school.smartclass.TeacherApp.DocumentUpload.DocUpload;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DocUploadErrorListener implements Response.ErrorListener {

    public final DocUpload activity;

    public DocUploadErrorListener(DocUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.progress.dismiss(); //dismiss loader
        Log.e("DocUploadErrorListener", "Document upload failed", error);
        Toast.makeText(activity, "Upload failed. Please try again.", Toast.LENGTH_LONG).show();
    }
}
