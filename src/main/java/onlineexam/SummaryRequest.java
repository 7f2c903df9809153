/*
 * Volley string request for a paper summary. When Volley builds the request body, it posts the
 * paper code, student id, class, section and database name from the summary activity.
 */
package onlineexam;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import school.smartclass.StudentApp.OnlineExam.PaperSummaryList;

import com.android.volley.Response;

public class SummaryRequest extends StringRequest {
    public final PaperSummaryList summaryActivity;

    @Override
    public Map<String, String> getParams() {
        // Field values are read at send time, so they must be set on the activity before the
        // request is queued.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("paper_code", summaryActivity.paperCode);
        hashMap.put("student_id", summaryActivity.studentId);
        hashMap.put("student_class", summaryActivity.studentClass);
        hashMap.put("student_section", summaryActivity.studentSection);
        hashMap.put("database_name", summaryActivity.dbName);
        return hashMap;
    }

    public SummaryRequest(PaperSummaryList summaryActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.summaryActivity = summaryActivity;
    }
}
