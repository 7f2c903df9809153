/*
 * Volley string request for result analysis. When Volley builds the request body, it posts the
 * paper code, student id, class, section and database name as form fields.
 */
package onlineexam;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import school.smartclass.StudentApp.OnlineExam.ResultAnalysis;

import com.android.volley.Response;

public class ResultRequest extends StringRequest {
    public final ResultAnalysis analysisActivity;

    @Override
    public Map<String, String> getParams() {
        // Values are read from the activity each time Volley asks for them, not at construction,
        // so changes to those fields before sending are picked up.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("paper_code", analysisActivity.paperCode);
        hashMap.put("student_id", analysisActivity.studentId);
        hashMap.put("student_class", analysisActivity.studentClass);
        hashMap.put("student_section", analysisActivity.studentSection);
        hashMap.put("database_name", analysisActivity.dbName);
        return hashMap;
    }

    public ResultRequest(ResultAnalysis analysis, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.analysisActivity = analysis;
    }
}
