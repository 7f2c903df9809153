/*
 * Routes the parent app user to the next screen with no delay. If the "Is Logged In" flag in the
 * ParentPanelSession preferences is true, it opens ParentAppLoginAdd; otherwise it opens
 * Parent_Login. It then finishes, so Back never returns to the splash.
 */
package school.smartclass.ParentApp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import base.BaseActivity;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

import school1.babaschool.R;

public class ParentSplash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_splash);
        SharedPreferences session = getApplicationContext().getSharedPreferences("ParentPanelSession", MODE_PRIVATE);
        SharedPreferences.Editor editor = session.edit();
        // A missing flag defaults to false and leads to the login screen.
        boolean result = session.getBoolean("Is Logged In", false);
        Intent i;
        if (result) {
            i = new Intent(ParentSplash.this, ParentAppLoginAdd.class);
        } else {
            i = new Intent(ParentSplash.this, Parent_Login.class);

        }
        startActivity(i);
        finish();
    }
}
