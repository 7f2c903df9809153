/*
 * Opens the Zoom app on the meeting stored by StudentLiveClass.joinLiveClass, or opens the store
 * page for that app when it is missing. The check asks PackageManager for the package's info, and
 * a NameNotFoundException means the app is absent. The join URI carries the stored code, the
 * password and the student's name, each URI-encoded, with an empty string when a value is absent.
 */
package school.smartclass.StudentApp.LiveClass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import base.BaseActivity;

import sessions.SessionManager;

import studentui.StudentPrefs;

import school1.babaschool.R;

public class ZoomStartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_live_class_zoom_start_activity);
        PackageManager pm = getPackageManager();
        boolean isAppInstalled = false;
        try {
            pm.getPackageInfo("us.zoom.videomeetings", 0);
            isAppInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            // Zoom is not installed
        }
        Intent intent;
        if(isAppInstalled) {
            Log.e("exists","yes");
            // the meeting of the live class store (the push receiver, or the live class list)
            SharedPreferences liveClass = new SessionManager(this).preferences;
            String studentName = new StudentPrefs(this).getStudentDetails().get("student_name");
            intent = new Intent(Intent.ACTION_VIEW,Uri.parse("zoomus://zoom.us/join?confno=" + Uri.encode(liveClass.getString("Is_platform_code", ""))
                    + "&pwd=" + Uri.encode(liveClass.getString("Is_platform_password", "")) + "&zc=0&browser=chrome&uname="
                    + Uri.encode(studentName == null ? "" : studentName)));
            // When nothing can handle the zoomus URI, the method returns without starting
            // anything, and this screen stays open on its own layout.
            if (intent.resolveActivity(getPackageManager()) == null) {
                return;
            }
        }
        else {
            Log.e("exists","no");
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=us.zoom.videomeetings"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);

    }

}
