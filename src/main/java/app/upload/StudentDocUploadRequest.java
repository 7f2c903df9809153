/*
 * Supplies the POST fields for loading students on the document upload list screen. It uses the
 * same keys as ProfileUpdateRequest but reads the section, group and stream fields of
 * Student_Document_Upload, at the moment Volley builds the body.
 */
package app.upload;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import school.smartclass.TeacherApp.DocumentUpload.Student_Document_Upload;

import com.android.volley.Response;

/**
 * Posts the class, section, group and stream of the students to list.
 */
public class StudentDocUploadRequest extends StringRequest {

    public final Student_Document_Upload activity;

    public StudentDocUploadRequest(Student_Document_Upload activity, int method, String url,
                                   Response.Listener listener,
                                   Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("student_class", activity.className);
        hashMap.put("student_section", activity.section);
        hashMap.put("student_class_group", activity.group);
        hashMap.put("student_class_stream", activity.stream);
        // defaultSession and dbName must already be set on the activity when the request is sent.
        hashMap.put("session_value", activity.defaultSession);
        hashMap.put("database_name", activity.dbName);
        return hashMap;
    }
}
