/*
 * A Volley string request whose form body carries only the screen's database name; the method, URL
 * and both listeners come from the caller.
 */
package va;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import school.smartclass.TeacherApp.Teacher_Photo.UpdateTeacherPhoto;

/**
 * Posts the school's database name to list its teachers.
 */
public class TeacherListRequest extends StringRequest {

    public final UpdateTeacherPhoto activity;

    public TeacherListRequest(UpdateTeacherPhoto activity, int method, String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Read from the screen when Volley builds the body, so dbname has to be set before the
        // request is sent.
        hashMap.put("database_name", activity.dbname);
        return hashMap;
    }
}
