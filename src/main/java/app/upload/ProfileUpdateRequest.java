/*
 * Supplies the POST fields for the student list request. Volley reads the activity's class,
 * section, group, stream, defaultSession and dbName values when it builds the body, so these must
 * be set before the request is queued.
 */
package app.upload;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import school.smartclass.TeacherApp.DocumentUpload.ProfileUpdate;

import com.android.volley.Response;

/**
 * Posts the class, section, group and stream of the students to list.
 */
public class ProfileUpdateRequest extends StringRequest {

    public final ProfileUpdate activity;

    public ProfileUpdateRequest(ProfileUpdate activity, int method, String url,
                                Response.Listener listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("student_class", activity.className);
        hashMap.put("student_section", activity.sectionName);
        hashMap.put("student_class_group", activity.groupName);
        hashMap.put("student_class_stream", activity.streamName);
        // The session sent here comes from defaultSession, while the upload requests send
        // sessionYear.
        hashMap.put("session_value", activity.defaultSession);
        hashMap.put("database_name", activity.dbName);
        return hashMap;
    }
}
