package studentui;

import school.smartclass.StudentApp.StudentSplash;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class LoginErrorListener implements Response.ErrorListener {

    public LoginErrorListener(StudentSplash splash) {

    }

    @Override
    public void a(VolleyError error) {

    }
}
