/*
 * Tests the live class list and the class-start push message; both paths reach ZoomStartActivity,
 * which starts an outside app. installZoom registers a package with an activity that handles view
 * intents on the zoomus scheme, so the join link resolves to it. The second test skips that step,
 * and the same join then opens the store page for the package.
 */
package school.smartclass.StudentApp.LiveClass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school.smartclass.firebase_notification.MyReceiver;
import school1.babaschool.R;

public class LiveClassTest extends LoggedInStudent {

    /** The Zoom app, installed and opening its join links. */
    private void installZoom() {
        // The package, its join activity and a view filter with the default category are all
        // needed for an implicit view intent on that scheme to resolve to the activity.
        PackageInfo zoom = new PackageInfo();
        zoom.packageName = "us.zoom.videomeetings";
        shadowOf(app.getPackageManager()).installPackage(zoom);
        ComponentName join = new ComponentName("us.zoom.videomeetings", "us.zoom.videomeetings.Join");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(join);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("zoomus");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(join, filter);
    }

    @Test
    public void theClassesLiveClassesAreListedAndJoinOpensTheMeetingInZoom() throws Exception {
        installZoom();
        openPanel("Live Class");
        StudentLiveClass screen = follow(StudentLiveClass.class);
        waitFor("the classes", () -> rows(screen.liveClassList) == 2);
        assertEquals("Algebra revision", text(row(screen.liveClassList, 0), R.id.live_class_title));
        assertEquals("Mathematics - Mr. Rao", text(row(screen.liveClassList, 0), R.id.live_class_subject));
        assertEquals("15-01-2027 10:00 AM", text(row(screen.liveClassList, 0), R.id.live_class_time));
        row(screen.liveClassList, 0).findViewById(R.id.live_class_join).performClick();
        follow(ZoomStartActivity.class);
        // The join link carries the meeting number and password of the listed class, and the
        // student's name with its space encoded as %20.
        assertEquals("zoomus://zoom.us/join?confno=8123456789&pwd=maths10&zc=0&browser=chrome&uname=Asha%20Verma",
                nextStarted().getDataString());
    }

    @Test
    public void aClassStartNotificationOpensTheCallScreenWhoseJoinAsksForZoomWhenItIsMissing() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Class Start")
                .putExtra("gcm.n.body", "Algebra Zoom 8123456789 maths10");
        // The receiver gets the push intent directly; the body's first word shows as the message
        // and its second as the platform.
        new MyReceiver().onReceive(app, push);
        LiveClassCalling call = follow(LiveClassCalling.class);
        assertEquals("Algebra", text(call, R.id.live_class_message));
        assertEquals("Zoom", text(call, R.id.live_class_platform));
        call.findViewById(R.id.join_live_class).performClick();
        follow(ZoomStartActivity.class);
        // With no app handling the scheme, join opens the store details page for the app's
        // package.
        assertEquals("market://details?id=us.zoom.videomeetings", nextStarted().getDataString());
    }
}
