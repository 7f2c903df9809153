/*
 * Receives the logout reply and casts it to a JSONObject without reading any field.
 */
package parentapp;

import org.json.JSONObject;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

import com.android.volley.Response;

public class LogoutResponseListener implements Response.Listener {
    public LogoutResponseListener(ParentAppLoginAdd activity) {
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject=(JSONObject)response;
    }
}
