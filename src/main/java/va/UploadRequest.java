/*
 * Builds the form body of the teacher-photo upload from TeacherPhotoUpload's fields when Volley
 * sends it: the photo and employee ids, the chosen bitmap as Base64 JPEG text, the database name
 * and the session.
 */
package va;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import school.smartclass.TeacherApp.Teacher_Photo.TeacherPhotoUpload;

/**
 * Posts the selected teacher photo together with the photo and employee ids.
 */
public class UploadRequest extends StringRequest {

    public final TeacherPhotoUpload activity;

    public UploadRequest(TeacherPhotoUpload activity, int method, String url,
                         Response.Listener listener,
                         Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("photo_id", activity.photoId);
        //employee id
        hashMap.put("emp_id", activity.empId);
        //passing encoded bitmap image as a string
        Bitmap bmp = activity.bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG with the least loss; the screen's bitmap has to be
        // set before sending, as it is dereferenced here.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks, so the server receives the image as
        // multi-line text.
        String imageData = Base64.encodeToString(byteArray, Base64.DEFAULT);
        hashMap.put("image_data", imageData);
        hashMap.put("database_name", activity.dbName);
        hashMap.put("session_value", activity.session);
        return hashMap;
    }
}
