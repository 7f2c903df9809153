/*
 * Volley string request that sends the birthday activity's session value and database name as form
 * parameters, and hands the reply to the listeners given at construction.
 */
package app.birthday;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.birthday.BirthdayActivity;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class BirthdayRequest extends StringRequest
{
    public final BirthdayActivity activity;

    public BirthdayRequest(BirthdayActivity activity, int i, String url, Response.Listener<String> tListener, Response.ErrorListener errorListener)
    {
        super(i, url, tListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_value", activity.defaultSession);
        params.put("database_name", activity.dbName);
        return params;
    }
}
