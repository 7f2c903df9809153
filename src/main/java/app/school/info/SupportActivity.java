/*
 * Shows the student support layout; both the dashboard button handler and the back key start the
 * student dashboard with a left-slide transition.
 */
package app.school.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class SupportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_support_activity);
    }

    public void go_to_dashboard(View view){
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    /**
     * Back does not call super, so this screen is not finished; a new dashboard is started on top
     * of it instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }
}
