/*
 * Supplies the form fields of the document upload POST. Volley calls getParams when it builds the
 * request body, so the activity's photoId, studentId, dbName, sessionYear and bitmap are read at
 * send time. They must be set before the request is queued.
 */
package app.upload;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import school.smartclass.TeacherApp.DocumentUpload.DocUpload;

import com.android.volley.Response;

/**
 * Posts the selected image together with the photo and student ids.
 */
public class DocUploadRequest extends StringRequest {

    public final DocUpload activity;

    public DocUploadRequest(DocUpload activity, int method, String url,
                            Response.Listener listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Keys sent: photo_id, student_id, image_data, database_name and session_value.
        HashMap<String, String> hashMap = new HashMap<>();
        Log.e("getParams: ", "PhotoId:" + activity.photoId + "\nStudentId:" + activity.studentId
                + "\ndbname:" + activity.dbName + "\nSession:" + activity.sessionYear);
        //passing photo_id
        hashMap.put("photo_id", activity.photoId);
        //student id
        hashMap.put("student_id", activity.studentId);
        //passing encoded bitmap image as a string
        Bitmap bmp = activity.bitmap;
        Bitmap scaledBmp = bmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap must be non-null here, or compress throws NullPointerException. Quality 100
        // is the largest JPEG setting.
        scaledBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        // Base64 turns every 3 bytes into 4 characters, so a 300 KB JPEG becomes about 400 KB of
        // text. DEFAULT also inserts line breaks into the output.
        String imageData = Base64.encodeToString(byteArray, Base64.DEFAULT);
        hashMap.put("image_data", imageData);
        hashMap.put("database_name", activity.dbName);
        hashMap.put("session_value", activity.sessionYear);
        return hashMap;
    }
}
