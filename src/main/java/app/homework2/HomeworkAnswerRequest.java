/*
 * A Volley string request whose form parameters identify the homework and the student for the
 * answer screen, taken from fields on the activity.
 */
package app.homework2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;

public class HomeworkAnswerRequest extends StringRequest {

    public final HomeworkAnswerActivity activity;

    public HomeworkAnswerRequest(HomeworkAnswerActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("homework_id", activity.homeworkId);
        hashMap.put("student_id", activity.studentId);
        hashMap.put("student_class", activity.studentClass);
        hashMap.put("student_section", activity.studentSection);
        hashMap.put("database_name",activity.dbName);
        hashMap.put("student_name", activity.studentName);
        return hashMap;
    }
}
