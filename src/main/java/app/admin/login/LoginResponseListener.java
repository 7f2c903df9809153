/*
 * Handles the admin login server reply by parsing the body as JSON and checking its "result"
 * field, ignoring case. On "ok" it stores the login id, the password and a logged-in flag in the
 * session preferences, then opens the dashboard and closes the login screen. Any other result, or
 * a parse error, dismisses the loading dialog and shows a failure toast.
 */
package app.admin.login;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.AdminLogin.AdminDashboard;
import school.smartclass.AdminLogin.AdminLogin;

import com.android.volley.Response;

public class LoginResponseListener implements Response.Listener {
    public final AdminLogin login;

    public LoginResponseListener(AdminLogin adminLogin) {
        login = adminLogin;
    }

    @Override
    public void onResponse(Object responseObject) {
        // The cast assumes the listener is attached to a string request such as LoginRequest.
        String response = (String)responseObject;
        Log.e("admin_login_response",response);
        try{
            JSONObject jsonobject = new JSONObject(response);
            String result = jsonobject.getString("result");
            if(result.equalsIgnoreCase("ok")){
                login.loadingDialog.dialog.dismiss();

                SessionPrefs prefs = login.sessionPrefs;
                String loginId = login.loginIdField.getText().toString();
                String loginPassword = login.passwordField.getText().toString();

                prefs.editor.putBoolean("Is Logged In", true);
                prefs.editor.putString("email", loginId);
                prefs.editor.putString("password", loginPassword);

                // commit writes synchronously, so the values are stored before the dashboard is
                // launched.
                prefs.editor.commit();

                Toast.makeText(login, "Login SuccessFully", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(login.getApplicationContext(), AdminDashboard.class);
                login.startActivity(intent);
                // finish removes the login screen, so going back from the dashboard does not
                // return to it.
                login.finish();

            }else{
                login.loadingDialog.dialog.dismiss();
                Toast.makeText(login, "Login Failed", Toast.LENGTH_SHORT).show();
            }
        } catch(JSONException e){
            login.loadingDialog.dialog.dismiss();
            Toast.makeText(login, "Login Failed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
