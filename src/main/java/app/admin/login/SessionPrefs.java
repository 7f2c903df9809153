/*
 * Opens the private "AdminSession" preferences and keeps a single editor whose pending changes
 * callers must commit or apply.
 */
package app.admin.login;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SessionPrefs(Context context){
        preferences = context.getSharedPreferences("AdminSession", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
