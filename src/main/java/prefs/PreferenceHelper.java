package prefs;

import android.content.Context;
import android.content.SharedPreferences;

// Holds the Firebase messaging token: MyFCMMessageService.onNewToken writes "fcm_token", the
// login and splash screens read it and send it with their requests.
public class PreferenceHelper {
    private static PreferenceHelper instance;

    public final SharedPreferences preferences;
    // the same store, under the other names the callers use
    public final SharedPreferences prefs;
    public final SharedPreferences sharedPreferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("fcm_token_prefs", Context.MODE_PRIVATE);
        prefs = preferences;
        sharedPreferences = preferences;
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }
}
