/*
 * Handles the login server's reply. The reply is parsed as JSON, and a result of "ok" in any
 * letter case saves the first bus record into the session store, opens the dashboard and closes
 * the login screen. Any other result, or a reply that is not the expected JSON, hides the loading
 * indicator and shows a failure toast.
 */
package driverapp.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.DriverApp.DriverDashboard;
import school.smartclass.DriverApp.DriverLogin;

import com.android.volley.Response;

public class DriverLoginResponseListener implements Response.Listener {
    public final DriverLogin login;

    public DriverLoginResponseListener(DriverLogin login) {
        this.login = login;
    }

    @Override
    public void onResponse(Object response) {
        String responses = (String) response;
        Log.e("DriveronResponse: ", responses);
        try {
            JSONObject jsonObject = new JSONObject(responses);
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                // hide the loading indicator
                login.loadingHud.hud.dismiss();
                // Only the first bus_info entry is used; a missing array or field throws
                // JSONException, and the catch below then treats the reply as a failed login.
                JSONObject object = jsonObject.getJSONArray("bus_info").getJSONObject(0);
                // The argument order must match saveSession: the typed id and password fill the
                // email and password slots, and the last slot (bus_helper) is stored as an empty
                // string.
                login.busSessionManager.saveSession(login.bus_id.getText().toString(), login.bus_password.getText().toString(),
                        object.getString("bus_name"),
                        object.getString("bus_company"),
                        object.getString("bus_model_no"),
                        object.getString("bus_no"),
                        object.getString("bus_capacity"),
                        object.getString("bus_owner_name"),
                        object.getString("bus_owner_contact"),
                        object.getString("bus_registration_no"),
                        object.getString("bus_driver"),
                        object.getString("bus_conductor"),
                        "");


                Toast.makeText(login, "Login SuccessFully", Toast.LENGTH_SHORT).show();
                login.startActivity(new Intent(login.getApplicationContext(),
                        DriverDashboard.class));
                // Finishing removes the login screen from the back stack, so Back from the
                // dashboard does not return here.
                login.finish();
            } else {
                login.loadingHud.hud.dismiss();
                Toast.makeText(login, "Login Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            login.loadingHud.hud.dismiss();
            Toast.makeText(login, "Login Failed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
