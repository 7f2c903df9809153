/*
 * Stores the logged-in user's profile and connection details in the preferences file
 * "attendanceapp_session". saveSession writes all fields at once after a successful login or
 * splash check, and getSession reads them back into a map. A separate boolean under key "1" is
 * written by setLoggedIn and read by isLoggedIn.
 */
package app.attendance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public SessionManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the single editor is reused by every write method.
        preferences = context.getSharedPreferences("attendanceapp_session", 0);
        editor = preferences.edit();
    }

    public void saveSession(
            String panelInfo,
            String name,
            String email,
            String address,
            String contact,
            String gender,
            String designation,
            String id,
            String image,
            String password,
            String databaseVersion,
            String loginKey,
            String databaseName,
            String sessionValue)
    {
        // This boolean goes under "Is Logged In", which is a different key from the "1" flag that
        // isLoggedIn reads.
        editor.putBoolean("Is Logged In", true);
        editor.putString("login_user_panel_info", panelInfo);
        editor.putString("name", name);
        editor.putString("email", email);
        editor.putString("address", address);
        editor.putString("contact", contact);
        editor.putString("gender", gender);
        // The key is spelled "designaion" here and in getSession, so both places must change
        // together.
        editor.putString("designaion", designation);
        editor.putString("id", id);
        editor.putString("login_user_image", image);
        editor.putString("password", password);
        editor.putString("database_version", databaseVersion);
        editor.putString("login_key", loginKey);
        editor.putString("database_name", databaseName);
        editor.putString("session_value", sessionValue);
        // commit writes synchronously and blocks until the write finishes.
        editor.commit();
    }

    /**
     * Keys that were never saved come back mapped to null, so calling this before any saveSession
     * yields a map whose values are all null.
     */
    public HashMap<String, String> getSession() {
        HashMap<String, String> session = new HashMap<>();
        session.put("login_user_panel_info", preferences.getString("login_user_panel_info", null));
        session.put("name", preferences.getString("name", null));
        session.put("email", preferences.getString("email", null));
        session.put("contact", preferences.getString("contact", null));
        session.put("address", preferences.getString("address", null));
        session.put("gender", preferences.getString("gender", null));
        session.put("designaion", preferences.getString("designaion", null));
        session.put("gender", preferences.getString("gender", null));
        session.put("id", preferences.getString("id", null));
        session.put("password", preferences.getString("password", null));
        session.put("login_user_image", preferences.getString("login_user_image", null));
        session.put("login_key", preferences.getString("login_key", null));
        session.put("database_name", preferences.getString("database_name", null));
        session.put("session_value", preferences.getString("session_value", null));
        session.put("database_version", preferences.getString("database_version", null));
        return session;
    }

    // Reads the flag stored under key "1".
    public boolean isLoggedIn() {
        return preferences.getBoolean("1", false);
    }

    /**
     * Commits at once so the flag is visible to the next isLoggedIn call, including one from a new
     * SessionManager on the same file.
     */
    public void setLoggedIn(Boolean bool) {
        editor.putBoolean("1", bool);
        editor.commit();
    }
}
