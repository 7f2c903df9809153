/*
 * Reports the outcome of a live location upload as a short toast shown from the background
 * service. A result of "ok", in any letter case, gives the success message, and every other
 * outcome gives the same failure message.
 */
package driverapp.callbacks;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.DriverApp.MyBackgroundLocationServices;

import com.android.volley.Response;

public class LocationUpdateResponseListener implements Response.Listener {
    public final MyBackgroundLocationServices services;

    public LocationUpdateResponseListener(MyBackgroundLocationServices services) {
        this.services = services;
    }

    @Override
    public void onResponse(Object response) {
        String responses = (String) response;
        Log.e("onResponse: ", responses);
        try {
            JSONObject jsonObject = new JSONObject(responses);
            // A reply without a result field, or one that is not JSON at all, throws JSONException
            // and ends in the same toast as a non-ok result.
            String result = jsonObject.getString("result");
            if (result.equalsIgnoreCase("ok")) {
                Toast.makeText(services, "Your Location Updated SuccessFully....", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(services, "Something Went Wrong....", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(services, "Something Went Wrong....", Toast.LENGTH_SHORT).show();
        }
    }
}
