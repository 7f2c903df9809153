package school.smartclass.AdminLogin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import prefs.PreferenceHelper;
import school.smartclass.AppTestCase;
import school.smartclass.SchoolDashboard.SchoolPanel;

/** Opens the sub-apps of the school SCH001 from its panel, as a user does. */
public abstract class SubAppTestCase extends AppTestCase {

    @Before
    public void saveSchoolAndGrantPermissions() {
        saveSchool("SCH001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Clicks a tile of the school's panel and runs the screen that it opens. */
    protected <T extends Activity> T fromPanel(int tile, Class<T> screen) {
        SchoolPanel panel = launch(SchoolPanel.class);
        panel.findViewById(tile).performClick();
        return follow(screen);
    }

    protected static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The shown dialog of the given type (the progress HUD may be the latest one). */
    protected static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** What the stub server answers for a URL (a page that a WebView would show). */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected void setToken(String token) {
        PreferenceHelper.getInstance(app).preferences.edit().putString("fcm_token", token).commit();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
