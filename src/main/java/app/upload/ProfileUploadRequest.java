package app.upload;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpload;

import com.android.volley.Response;

/**
 * Posts the selected profile image together with the photo and student ids.
 */
public class ProfileUploadRequest extends StringRequest {

    public final ProfileUpload activity;

    public ProfileUploadRequest(ProfileUpload activity, int method, String url,
                                Response.Listener listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("photo_id", activity.photoId);
        //student id
        hashMap.put("student_id", activity.studentId);
        //passing encoded bitmap image as a string
        Bitmap bmp = activity.selectedBitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        String imageData = Base64.encodeToString(byteArray, Base64.DEFAULT);
        hashMap.put("image_data", imageData);
        hashMap.put("database_name", activity.dbName);
        hashMap.put("session_value", activity.dbName);
        return hashMap;
    }
}
