package names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import driverapp.callbacks.DriverSessionStore;
import model.NotificationItem;
import prefs.PreferenceHelper;
import session.ParentSessionStore;
import studentui.ProgressHudHolder;
import studentui.StudentPrefs;
import stubserver.StubServer;
import util.DateFormatHelper;
import util.ErrorHelper;
import util.UrlBuilder;

// The shared helpers that the parts' screens call (names.md section 5).
@RunWith(RobolectricTestRunner.class)
public class SharedNamesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theRequestKeyIsTheOneTheServerChecks() {
        assertEquals(StubServer.dailyKey(), new ErrorHelper(11).getKey());
    }

    @Test
    public void dateFormatHelperFormatsNow() {
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
        assertEquals(format.format(new Date()), DateFormatHelper.format(format));
    }

    @Test
    public void studentPrefsKeepTheStudentUnderTheKeysTheScreensRead() {
        StudentPrefs prefs = new StudentPrefs(context);
        prefs.init();
        assertFalse(prefs.isLoggedIn());
        prefs.saveStudent("7", "Asha", "5", "A", "g", "s", "English", "English", "CBSE",
                "http://img/7.png", "Father", "Mother", "111", "222", "Street 1", "pw", "panel",
                "42", "01-01-2015", "student", "yes", "Hello", "no", "other");
        StudentPrefs again = new StudentPrefs(context);
        assertTrue(again.isLoggedIn());
        HashMap<String, String> details = again.getStudentDetails();
        assertEquals("7", details.get("student_id"));
        assertEquals("A", details.get("Key_student_class_section"));
        assertEquals("English", details.get("shift"));
        assertEquals("http://img/7.png", details.get("leave_app_panel"));
        assertEquals("42", details.get("school_roll_no"));
        assertEquals("no", details.get("alert_app_block"));
        assertEquals(details, again.getDetails());
        assertEquals(details, again.load());

        ArrayList<NotificationItem> items = new ArrayList<>();
        NotificationItem item = new NotificationItem();
        item.notification = "Holiday";
        item.uploadDate = "2024-01-01";
        items.add(item);
        again.saveNotifications(items);
        again.saveSubjects(new ArrayList<>(Arrays.asList("Maths", "Science")));
        ArrayList<NotificationItem> read = new Gson().fromJson(again.prefs.getString("notification_array", null),
                new TypeToken<ArrayList<NotificationItem>>() {}.getType());
        assertEquals("Holiday", read.get(0).notification);
        assertEquals(Arrays.asList("Maths", "Science"), new StudentPrefs(context).getSubjects());

        again.clear();
        assertFalse(new StudentPrefs(context).isLoggedIn());
        assertNull(new StudentPrefs(context).getStudentDetails().get("student_id"));
    }

    @Test
    public void theParentSessionIsWhereParentSplashLooks() {
        new ParentSessionStore(context).saveSession("p1", "pw", "info", "panel");
        SharedPreferences read = context.getSharedPreferences("ParentPanelSession", Context.MODE_PRIVATE);
        assertTrue(read.getBoolean("Is Logged In", false));
        assertEquals("p1", read.getString("parent_id", null));
    }

    @Test
    public void driverLogoutForgetsTheDriver() {
        DriverSessionStore store = new DriverSessionStore(context);
        store.saveSession("e", "p", "n", "c", "m", "b", "cap", "o", "oc", "r", "d", "con", "h");
        assertTrue(store.sessionPrefs.getBoolean("Is Logged In", false));
        store.logout();
        assertFalse(new DriverSessionStore(context).sessionPrefs.getBoolean("Is Logged In", false));
    }

    @Test
    public void theTokenStoreIsOneForTheApp() {
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        helper.preferences.edit().putString("fcm_token", "t1").commit();
        assertSame(helper, PreferenceHelper.getInstance(context));
        assertEquals("t1", helper.sharedPreferences.getString("fcm_token", ""));
    }

    @Test
    public void urlBuilderShowsTheHudAndStartsTheUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressHudHolder holder = new ProgressHudHolder(activity);
        StringBuilder url = UrlBuilder.begin(holder);
        assertEquals("", url.toString());
        assertSame(holder.hud, holder.progress);
        holder.hideProgress();
    }
}
