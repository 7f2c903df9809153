/*
 * Listens for incoming messaging broadcasts and, for live-class messages, saves the meeting
 * details and opens the live-class calling screen. It rebuilds a RemoteMessage from the broadcast
 * extras and checks the notification title. For "Class Start" or "live class", the body is split
 * into words, and the first four are stored through SessionManager before LiveClassCalling is
 * started in a new task. A "Test" title only copies the body into the message field and starts
 * nothing.
 */
package school.smartclass.firebase_notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import school.smartclass.StudentApp.LiveClass.LiveClassCalling;

import com.google.firebase.messaging.RemoteMessage;

import sessions.SessionManager;

public class MyReceiver extends BroadcastReceiver {

    public String message="";
    // Session Manager Class
    public SessionManager session;
    public String [] parts;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        session = new SessionManager(context);
        // The broadcast extras carry the same payload the messaging service receives, so wrapping
        // them in RemoteMessage gives access to the title and body.
        RemoteMessage message1 = new RemoteMessage(extras);
        if (message1.getNotification() == null) {
            return;
        }
        if (message1.getNotification().getTitle().equalsIgnoreCase("Class Start") || message1.getNotification().getTitle().equalsIgnoreCase("live class")) {
            Intent intent1 = new Intent(context, LiveClassCalling.class);
            message = message1.getNotification().getBody();
            Log.e("onReceivemsg: ", message);
            // Splitting on single whitespace characters means doubled spaces produce empty tokens,
            // e.g. "a  b c d" gives ["a", "", "b", "c", "d"], which shifts the fields read below.
            parts = message.split("\\s");
            // Fewer than four words means the details are incomplete, so nothing is stored and no
            // screen opens; words after the fourth are ignored.
            if (parts.length < 4) {
                return;
            }
            String Is_platform_message = parts[0];
            String Is_platform_name = parts[1];
            String Is_platform_code = parts[2];
            String Is_platform_password = parts[3];
            Log.e("onMessageReceived: ", parts[0]);
            Log.e("onMessageReceived1: ", parts[1]);
            Log.e("onMessageReceived2: ", parts[2]);
            Log.e("onMessageReceived3: ", parts[3]);
            // Sets the logged-in flag and the four platform values together; commit writes them to
            // storage before the calling screen starts and reads them.
            session.editor.putBoolean("Is Logged In", true);
            session.editor.putString("Is_platform_message", Is_platform_message);
            session.editor.putString("Is_platform_name", Is_platform_name);
            session.editor.putString("Is_platform_code", Is_platform_code);
            session.editor.putString("Is_platform_password", Is_platform_password);
            session.editor.commit();
            // A receiver's context is not an activity, so starting an activity from it needs
            // NEW_TASK.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);

        }
            // Runs separately from the live-class check above, so it is reached even after that
            // branch has started the calling screen.
            if (message1.getNotification().getTitle().equalsIgnoreCase("Test")) {
                Intent intent12 = new Intent(context, LiveClassCalling.class);
                message = message1.getNotification().getBody();
            }

        }
    }
