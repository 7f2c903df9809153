package school.smartclass.AdminLogin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Before;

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

    protected void setToken(String token) {
        PreferenceHelper.getInstance(app).preferences.edit().putString("fcm_token", token).commit();
    }
}
