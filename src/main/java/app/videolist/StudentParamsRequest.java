/*
 * Volley string request whose form body is built from the student's class, session, database,
 * group, stream, medium, board and shift, all read from a StudentImportantVideo. The response and
 * any error go to the supplied listeners.
 */
package app.videolist;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.ImportantVideo.StudentImportantVideo;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class StudentParamsRequest extends StringRequest {


    public final StudentImportantVideo video;

    public StudentParamsRequest(StudentImportantVideo video, int method, String url, Response.Listener<String> stringSuccessListener, Response.ErrorListener errorListener) {
        super(method, url, stringSuccessListener, errorListener);
        this.video = video;
    }

    @Override
    public Map<String, String> getParams(){
        // Volley calls this while encoding the body of a POST or PUT request, so the fields are
        // read when the request is sent, not when it is built.
        Map<String, String> map = new HashMap<>();
        Log.e("getParams: ", video.classStage);
        map.put("class_name", video.classStage);
        map.put("session_value", video.defaultSession);
        map.put("database_name", video.dbName);
        map.put("group", video.studentGroup);
        map.put("stream", video.studentStream);
        map.put("medium", video.medium);
        map.put("board", video.board);
        map.put("shift", video.shift);
        return map;
    }
}
