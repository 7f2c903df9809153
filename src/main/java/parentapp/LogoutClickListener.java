/*
 * Logs a student out on the dialog's confirm click: it queues a GET to the logout endpoint,
 * removes that student's local row and restarts the activity.
 */
package parentapp;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

import school1.babaschool.R;

import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    public final ParentAppLoginAdd activity;
    public final String studentId;
    public final String databaseName;

    public LogoutClickListener(ParentAppLoginAdd activity, String studentId, String databaseName) {
        this.activity=activity;
        this.studentId =studentId;
        this.databaseName =databaseName;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The student id is appended straight after the string resource, so the resource must end
        // with the parameter that takes it; the push token goes last.
        String logoutUrl= activity.apiPath+activity.getString(R.string.student_logout)+ studentId +"&database_name="+ databaseName +"&fcm_token=";
        String url = logoutUrl + activity.fcmToken;
        // Method 0 is GET
        JsonObjectRequest logoutRequest=new JsonObjectRequest(0, url, null, new LogoutResponseListener(activity), new LogoutErrorListener(activity));
        VolleySingleton.getInstance(activity.getApplicationContext()).add(logoutRequest);
        // The local row is deleted at once, without waiting for the server to answer the logout.
        SQLiteDatabase db=activity.dbHelper.getWritableDatabase();
        db.delete("new_login_table_parent", "student_id = ? ", new String[]{studentId});
        // Relaunching the activity's own intent and finishing this instance reloads it from
        // scratch.
        activity.startActivity(activity.getIntent());
        activity.finish();
    }
}
