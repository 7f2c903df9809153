/*
 * Volley string request that sends a student's paper to the server. It posts the paper code,
 * student id, saved answer data, the timer text with the current question, class, section,
 * database name and a submit_final_server value. That last value is fixed when the request is
 * created. The rest are read from the question activity when Volley builds the body.
 */
package onlineexam;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import school.smartclass.StudentApp.OnlineExam.OnlineExamQuestionActivity;

import util.StringUtils;

import com.android.volley.Response;

public class SubmitPaperRequest extends StringRequest {

    public final OnlineExamQuestionActivity activity;
    public final String submitFinalServer;

    @Override
    public Map<String, String> getParams() {
        // Logs the full answer payload at error level every time the parameters are built.
        Log.e("getTimeinfo: ", activity.saveData);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("paper_code", activity.paperCode);
        hashMap.put("student_id", activity.studentId);
        hashMap.put("update_info", activity.saveData);
        // timer text and current question, separated by "|?|"
        hashMap.put("time_info", StringUtils.concat(activity.timerText.getText().toString(), "|?|")
                .append(activity.currentQuestion).toString());
        hashMap.put("student_class", activity.studentClass);
        hashMap.put("student_section", activity.studentSection);
        hashMap.put("database_name", activity.databaseName);
        // Passed through unchanged from the constructor. All the other values reflect the activity
        // at the moment of sending.
        hashMap.put("submit_final_server", submitFinalServer);
        return hashMap;
    }

    public SubmitPaperRequest(OnlineExamQuestionActivity activityParam, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String submitFinalServer) {
        super(method, url, listener, errorListener);
        this.activity = activityParam;
        this.submitFinalServer = submitFinalServer;
    }
}
