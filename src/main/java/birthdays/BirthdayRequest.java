/*
 * Asks for today's student birthdays for the teacher's birthday screen, with the session and the
 * school database as form values (as app.birthday.BirthdayRequest does for the student's screen).
 */
package birthdays;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.TeacherApp.birthday.BirthdayActivity;

public class BirthdayRequest extends StringRequest {
    public final BirthdayActivity activity;

    public BirthdayRequest(BirthdayActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session_value", activity.defaultSession);
        params.put("database_name", activity.dbName);
        return params;
    }
}
