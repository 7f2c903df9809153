package school.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @After
    public void stopServer() {
        server.stop();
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
