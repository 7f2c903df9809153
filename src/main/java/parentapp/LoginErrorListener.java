/*
 * Handles a failed login request by closing the activity's progress dialog and showing a short
 * "Login Failed" toast; the user stays on the same screen.
 */
package parentapp;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    public final ParentAppLoginAdd activity;

    public LoginErrorListener(ParentAppLoginAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLoader.dialog.dismiss();
        Toast.makeText(activity, "Login Failed", Toast.LENGTH_SHORT).show();
    }
}
