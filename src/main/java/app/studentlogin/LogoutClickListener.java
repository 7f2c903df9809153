/*
 * Logs a student out from a dialog button. It builds a logout URL from the activity's API path,
 * the student id, the database name and the FCM token, and queues that URL as a GET request on the
 * shared Volley queue. It then deletes the student's local row and restarts the activity with its
 * own intent. Nothing waits for the server's reply.
 */
package app.studentlogin;

import android.content.DialogInterface;
import android.content.Intent;

import parentapp.StringLogger;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;

import school1.babaschool.R;

import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    public final StudentAppLoginAdd activity;
    public final String studentId;
    public final String databaseName;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String logoutUrl = logout(activity, studentId, databaseName);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                0,
                logoutUrl, null,
                new LogoutSuccessListener(activity),
                new LogoutErrorListener(activity));
        VolleySingleton.getInstance(activity.getApplicationContext()).add(
                jsonObjectRequest);
        activity.dbHelper.deleteStudent(studentId);
        // Relaunching the same intent and finishing this instance reloads the screen without the
        // deleted login.
        Intent intent = activity.getIntent();
        activity.startActivity(intent);
        activity.finish();
    }

    public LogoutClickListener(StudentAppLoginAdd activity, String studentId, String databaseName) {
        this.activity = activity;
        this.studentId = studentId;
        this.databaseName = databaseName;
    }

    /**
     * The parts are appended in a fixed order; StringLogger.appendAndLog receives the builder and
     * the token, and the string it returns is used as the URL.
     */
    private String logout(StudentAppLoginAdd activity, String studentId, String databaseName) {
        StringBuilder builder = new StringBuilder();
        builder.append(activity.apiPath);
        builder.append(activity.getString(R.string.student_logout));
        builder.append(studentId);
        builder.append("&database_name=");
        builder.append(databaseName);
        builder.append("&fcm_token=");
        String fcmToken = activity.fcmToken;
        return StringLogger.appendAndLog(builder, fcmToken, "url: ");
    }
}
