/*
 * Defines a Volley string request for messages whose form body is read from MessageActivity
 * fields. The fields are read when Volley calls getParams, not at construction, so the latest
 * activity values are sent.
 */
package app.message;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.Message.MessageActivity;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class MessageRequest extends StringRequest {

    public final MessageActivity activity;

    public MessageRequest(final MessageActivity messageActivity, int s, String rawURL, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // The method code, URL and both listeners go to StringRequest unchanged, which routes the
        // reply or error to them.
        super(s, rawURL, responseListener, errorListener);
        activity = messageActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // Five of the values are logged, with defaultSession logged twice; group, stream, medium,
        // board and shift are sent unlogged.
        Log.e("getParams: ", activity.studentClass);
        Log.e("getParams: ", activity.studentId);
        Log.e("getParams: ", activity.studentClassSection);
        Log.e("getParams: ", activity.dbName);
        Log.e("getParams: ", activity.defaultSession);
        Log.e("getParams: ", activity.defaultSession);
        // Each key is the form field name the server gets for the matching activity field.
        map.put("student_id", activity.studentId);
        map.put("student_class", activity.studentClass);
        map.put("student_section", activity.studentClassSection);
        map.put("database_name", activity.dbName);
        map.put("session_value", activity.defaultSession);
        map.put("group",activity.studentClassGroup);
        map.put("stream",activity.studentClassStream);
        map.put("medium",activity.medium);
        map.put("board",activity.board);
        map.put("shift",activity.shift);
        return map;
    }
}
