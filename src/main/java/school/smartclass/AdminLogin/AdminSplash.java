/*
 * Chooses the first admin screen from a saved flag: when the "Is Logged In" boolean in the
 * "AdminSession" preferences is true it starts the admin dashboard, otherwise it starts the admin
 * login screen.
 */
package school.smartclass.AdminLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import base.BaseActivity;

import school1.babaschool.R;

public class AdminSplash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.admin_login_splash);
        Intent i;
        SharedPreferences sessionPrefs = getApplicationContext().getSharedPreferences("AdminSession", 0);
        SharedPreferences.Editor editor = sessionPrefs.edit();

        // A missing key reads as false, so with no saved session this always goes to the login
        // screen.
        if (sessionPrefs.getBoolean("Is Logged In", false)) {
            i = new Intent(this, AdminDashboard.class);
        } else {
            Log.e("Panle", "Inside Teacher Login");
            i = new Intent(this, AdminLogin.class);
        }
        startActivity(i);
    }
}
