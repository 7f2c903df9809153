/*
 * Sends the splash screen's stored login as form parameters on a Volley string request. The splash
 * activity supplies the email, password and database name, and the response goes to the listeners
 * passed to the constructor.
 */
package app.teacher;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.TeacherApp.TeacherSplash;

import school1.babaschool.R;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class SplashLoginRequest extends StringRequest
{
    public final TeacherSplash splash;

    public SplashLoginRequest(TeacherSplash act, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.splash = act;
    }

    /**
     * Volley calls this when it builds the request body for methods that carry parameters, such as
     * POST.
     */
    @Override
    public Map<String, String> getParams() {

        Map<String, String> stringStringMap = new HashMap<>();

        // When the demosoftware string resource equals "Yes" (in any case), fixed demo credentials
        // replace the splash's email and password. The database name is sent in both cases.
        if (splash.getString(R.string.demosoftware).equalsIgnoreCase("Yes"))
        {
            stringStringMap.put("emp_email", "demo@gmail.com");
            stringStringMap.put("emp_password", "demo");
            stringStringMap.put("database_name", splash.dbName);
        }
        else
        {
            stringStringMap.put("emp_email", splash.email);
            stringStringMap.put("emp_password", splash.password);
            stringStringMap.put("database_name", splash.dbName);

        }
        return stringStringMap;

    }
}
