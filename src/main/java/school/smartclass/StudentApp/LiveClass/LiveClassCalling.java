package school.smartclass.StudentApp.LiveClass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import sessions.SessionManager;

import school1.babaschool.R;

// "Your class has started": opened by the push receiver (MyReceiver) when a live class begins.
// It shows the class's message and platform from the live class store; "Join" opens the meeting
// (ZoomStartActivity), "Close" dismisses it.
public class LiveClassCalling extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_live_class_calling);

        SharedPreferences liveClass = new SessionManager(this).preferences;
        ((TextView) findViewById(R.id.live_class_message)).setText(liveClass.getString("Is_platform_message", ""));
        ((TextView) findViewById(R.id.live_class_platform)).setText(liveClass.getString("Is_platform_name", ""));

        findViewById(R.id.join_live_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LiveClassCalling.this, ZoomStartActivity.class));
                finish();
            }
        });
        findViewById(R.id.close_live_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
