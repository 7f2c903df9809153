package school.smartclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import school.smartclass.SchoolDashboard.SchoolSplash;

/**
 * The README's start command, not a test (surefire runs it only when it is named): starts the stub
 * server, launches the launcher SchoolSplash under Robolectric, follows the screens that the app
 * opens while the app's requests come back, and prints the screen that it reaches.
 */
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        Activity screen = launch(SchoolSplash.class);
        for (long quiet = System.currentTimeMillis() + 3000; System.currentTimeMillis() < quiet; ) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                quiet = System.currentTimeMillis() + 3000;
            }
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
