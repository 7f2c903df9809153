package school.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import app.school.AppConfig;
import net.rentarex.VolleySingleton;
import prefs.PreferenceHelper;
import school1.babaschool.R;
import stubserver.StubServer;

/** Runs the app's screens under Robolectric against a fresh stub server of the school's web API. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        app = ApplicationProvider.getApplicationContext();
    }

    /**
     * As a fresh start of the app on a device: the app's singletons and FileProvider's cache of
     * folders hold the Application of the test that made them, so each test starts them anew; the
     * manifest's PicassoProvider is set up as the app's start does; the public folders (Pictures,
     * Downloads) lie in the external storage.
     */
    @Before
    public void startAfresh() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[] {VolleySingleton.class, PreferenceHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Saves the stub server's school as the school chooser does with its school_info. */
    protected void saveSchool(String code) {
        JsonObject s = server.school(code);
        new AppConfig(app).saveSchoolInfo(s.get("database_name").getAsString(), s.get("school_name").getAsString(),
                code, "software/", "http://127.0.0.1:18080/api/", "", "2026-2027", "Yes", "Yes", "Yes", "Yes", "Yes",
                "Yes", "No", "Yes", "1.0", "1.0", s.get("student_login_with_otp").getAsString(), "No");
    }

    /** The demo build (a test's @Config(shadows = DemoBuild.class)): its resource demosoftware is "Yes". */
    @Implements(Resources.class)
    public static class DemoBuild extends ShadowResources {
        @RealObject
        Resources real;

        @Implementation
        protected CharSequence getText(int id) {
            return id == R.string.demosoftware ? "Yes" : reflector(Texts.class, real).getText(id);
        }

        @ForType(Resources.class)
        interface Texts {
            @Direct
            CharSequence getText(int id);
        }
    }

    /** Lets the main looper run (and Volley's answers come back) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next screen that the app started (from any context), once it has been started. */
    public Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("a screen to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Asserts that the next started screen is of the given class, and runs it. */
    public <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of the views that are shown, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
