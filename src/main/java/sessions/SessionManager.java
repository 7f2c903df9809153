package sessions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

// The live class store: MyReceiver writes the platform, meeting code and password of a class
// that starts, for the live class screen. Apart from app.attendance.SessionManager (the
// attendance login), which keeps its own file.
public class SessionManager {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("LiveClassSession", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
