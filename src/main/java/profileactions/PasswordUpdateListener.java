/*
 * Click listener for a password dialog's save button. It checks the field, shows the progress HUD,
 * and posts the new password with the student's id, school database and session. The reply handler
 * always dismisses the HUD first. It closes the dialog only when the JSON result is "ok"; any
 * other result, a reply that isn't JSON, or a network error leaves the dialog open with a "Failed
 * Try Again" toast.
 */
package profileactions;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.Profile.StudentProfile;

import school1.babaschool.R;

// The profile's "reset password" dialog: sends the student's new password to the server and
// closes the dialog when it is saved.
public class PasswordUpdateListener implements View.OnClickListener {

    public final StudentProfile activity;
    public final EditText newPassword;

    public PasswordUpdateListener(StudentProfile activity, EditText newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public void onClick(View v) {
        // Spaces around the entry are dropped, so "  ab " is sent as "ab".
        final String password = newPassword.getText().toString().trim();
        // An empty or all-space entry stops here, before any progress is shown or request made.
        if (password.isEmpty()) {
            newPassword.setError("Enter the new password");
            return;
        }
        activity.loadingDialog.showProgress();

        // Plain concatenation of the activity's apiPath and the endpoint string.
        String url = activity.apiPath + activity.getString(R.string.student_password_update);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("password_update: ", response);
                activity.loadingDialog.hud.dismiss();
                try {
                    // Compared ignoring case, so "OK" counts too; a missing result key throws
                    // JSONException and lands in the catch.
                    if (new JSONObject(response).getString("result").equalsIgnoreCase("ok")) {
                        Toast.makeText(activity, "Password Successfully Updated", Toast.LENGTH_SHORT).show();
                        activity.passwordDialog.dismiss();
                    } else {
                        Toast.makeText(activity, "Failed Try Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Failed Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.loadingDialog.hud.dismiss();
                Toast.makeText(activity, "Failed Try Again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", activity.studentId);
                // The trimmed value captured at the tap, not the field's text when the body is
                // built.
                params.put("new_password", password);
                params.put("database_name", activity.dbName);
                params.put("session_value", activity.defaultSession);
                return params;
            }
        };
        // Timeout 150000 ms, one retry, backoff 1.0. Volley's retry gets 150000 + 150000 × 1.0 =
        // 300000 ms, so the POST can be sent twice if the first attempt times out.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        // Goes on the single app-wide queue.
        VolleySingleton.getInstance(activity.getApplicationContext()).add(request);
    }
}
