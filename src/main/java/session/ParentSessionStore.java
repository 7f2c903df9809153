/*
 * Keeps the parent's login in a private preferences file: the constructor opens the file and one
 * editor, and saveSession marks the parent logged in and writes the four given strings through
 * that editor, committing them synchronously.
 */
package session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

// The parent app's login session, in the "ParentPanelSession" file that ParentSplash reads.
public class ParentSessionStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public ParentSessionStore(Context context) {
        preferences = context.getSharedPreferences("ParentPanelSession", Context.MODE_PRIVATE);
        // One editor is kept for every save, and its pending puts persist only when commit runs.
        editor = preferences.edit();
    }

    public void saveSession(String parentId, String parentPassword, String parentInfo, String parentPanelInfo) {
        editor.putBoolean("Is Logged In", true);
        editor.putString("parent_id", parentId);
        editor.putString("parent_password", parentPassword);
        editor.putString("parent_info", parentInfo);
        editor.putString("parent_panel_info", parentPanelInfo);
        editor.commit();
    }
}
