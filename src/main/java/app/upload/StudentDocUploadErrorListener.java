/*
 * Handles a failed student list request on the document upload list screen by closing its loader
 * and showing the error's text in a toast.
 */
package app.upload;

import android.widget.Toast;

import school.smartclass.TeacherApp.DocumentUpload.Student_Document_Upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StudentDocUploadErrorListener implements Response.ErrorListener {

    public final Student_Document_Upload activity;

    public StudentDocUploadErrorListener(Student_Document_Upload activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingHelper.progress.dismiss(); //dismiss loader
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
