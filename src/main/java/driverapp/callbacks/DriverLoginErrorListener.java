package driverapp.callbacks;

import school.smartclass.DriverApp.DriverLogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverLoginErrorListener implements Response.ErrorListener {
    public final DriverLogin login;

    public DriverLoginErrorListener(DriverLogin login) {
        this.login = login;
    }

    @Override
    public void a(VolleyError error) {
        login.loginHelper.progress.hide();
    }

}
