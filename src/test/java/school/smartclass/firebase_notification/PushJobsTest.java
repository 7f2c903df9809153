/*
 * Tests push-message handling, using bundles shaped as the Firebase library delivers them.
 * MyFCMMessageService stores new tokens in PreferenceHelper. It turns a message into a
 * notification whose tap opens the screen its click action names, or the student log-in while no
 * student is saved. Live-class and unknown click actions post nothing. A raw receive broadcast
 * titled Class Start stores its body's words in LiveClassSession preferences and starts
 * LiveClassCalling in a new task; a broadcast with another title starts nothing.
 */
package school.smartclass.firebase_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import prefs.PreferenceHelper;
import school.smartclass.AdminLogin.SubAppTestCase;
import school.smartclass.StudentApp.LiveClass.LiveClassCalling;
import school.smartclass.StudentApp.Notification.NotificationActivity;
import school.smartclass.StudentApp.Student_Login;

public class PushJobsTest extends SubAppTestCase {

    /** A push message's data as the Firebase library hands it over (a "notification" message). */
    private static Bundle push(String title, String body, String clickAction) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        // A null click action is stored as null, which the broadcast test uses for messages that
        // carry none.
        data.putString("gcm.n.click_action", clickAction);
        return data;
    }

    private List<Notification> notifications() {
        // Robolectric's shadow of the manager keeps the posted notifications, so tests can read
        // them back.
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String opens(Notification notification) {
        // contentIntent is a PendingIntent whose shadow keeps the wrapped intent; its component is
        // the screen a tap would open.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private void receive(Bundle message) {
        // Each call builds and creates a fresh service and hands it the bundle wrapped in a
        // RemoteMessage.
        Robolectric.buildService(MyFCMMessageService.class).create().get().onMessageReceived(new RemoteMessage(message));
    }

    @Test
    public void aNewTokenIsStoredForTheLogins() {
        Robolectric.buildService(MyFCMMessageService.class).create().get().onNewToken("token-42");
        assertEquals("token-42", PreferenceHelper.getInstance(app).preferences.getString("fcm_token", null));
    }

    @Test
    public void aMessageNotifiesWithTheScreenThatItsClickActionNamesOrTheLoginWhenNoStudentIsLoggedIn() {
        receive(push("Homework", "Maths page 12", "simption.TARGET_NOTIFICATION"));
        // With no student saved, the notification opens the log-in screen even for a known click
        // action.
        assertEquals(Student_Login.class.getName(), opens(notifications().get(0)));

        saveStudent();
        receive(push("Notice", "School closed tomorrow", "simption.TARGET_NOTIFICATION"));
        // Once a student is saved, the same click action opens NotificationActivity, and the title
        // and text come from the message.
        Notification notice = notifications().get(0);
        assertEquals(NotificationActivity.class.getName(), opens(notice));
        assertEquals("Notice", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("School closed tomorrow", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void liveClassesAndUnknownClickActionsNotifyNothing() {
        saveStudent();
        // Neither the Class Start message with TARGET_HOME nor the unlisted action posts a
        // notification; the live-class call is covered through the broadcast path below.
        receive(push("Class Start", "Join Zoom 123 abc", "simption.TARGET_HOME"));
        receive(push("Hello", "Something new", "simption.TARGET_SOMETHING_ELSE"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aLiveClassCallStoresThePlatformAndRingsTheLiveClassScreen() {
        // The body's four words become, in order, the message, platform name, code and password
        // stored in LiveClassSession.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push("Class Start", "Maths Zoom 8123456 secret9", null)));
        // The broadcast is handled on the main looper, so idle must run before the started
        // activity is read.
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveClassCalling.class.getName(), call.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from outside an
        // activity context.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SharedPreferences live = app.getSharedPreferences("LiveClassSession", 0);
        assertEquals(List.of("Maths", "Zoom", "8123456", "secret9"), List.of(live.getString("Is_platform_message", ""),
                live.getString("Is_platform_name", ""), live.getString("Is_platform_code", ""), live.getString("Is_platform_password", "")));

        // A title other than Class Start starts nothing, so the next started activity is null.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push("Test", "a test", null)));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
