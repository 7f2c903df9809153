package parentapp;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    public LoginErrorListener(ParentAppLoginAdd activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
