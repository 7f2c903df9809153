/*
 * Supplies the form fields for a Volley string request that submits a homework answer image,
 * reading every value from a HomeworkAnswerFileUpload activity. The activity's student, homework
 * and image fields must be filled before the request runs, and results go to the two listeners
 * passed in.
 */
package app.homework2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerFileUpload;
import com.android.volley.Response;

public class AnswerUploadRequest extends StringRequest {
    public final HomeworkAnswerFileUpload activity;

    public AnswerUploadRequest(HomeworkAnswerFileUpload activity, int post, String url, Response.Listener<String> stringSuccessListener, Response.ErrorListener errorListener) {
        super(post, url, stringSuccessListener, errorListener);
        this.activity = activity;
    }

    /**
     * Values are read from the activity when Volley asks for the request body, not when the
     * request is constructed.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", activity.studentId);
        map.put("student_name", activity.studentName);
        map.put("student_class", activity.studentClass);
        map.put("student_section", activity.classSection);
        map.put("database_name", activity.dbName);
        map.put("homework_id", activity.homeworkId);

        map.put("phototype", activity.photoType);
        map.put("image", activity.encodedImage);


        return map;
    }
}
