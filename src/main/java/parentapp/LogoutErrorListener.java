/*
 * Receives a failed logout request and takes no action; the local logout has already happened.
 */
package parentapp;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutErrorListener implements Response.ErrorListener {
    public LogoutErrorListener(ParentAppLoginAdd activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
