/*
 * Receives push messages and turns them into a system notification that opens the matching screen
 * when tapped. onMessageReceived ignores messages without a notification payload. It picks a
 * target activity from the login state and the notification's click action, then passes title,
 * body and target to showNotification. Messages titled "Class Start" or "live class", and click
 * actions it does not recognise, produce no notification. showNotification keeps the
 * NotificationManager and the notification channel in fields, so after the first call they are
 * created once per service instance and reused. onNewToken stores each refreshed messaging token
 * in shared preferences.
 */
package school.smartclass.firebase_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import prefs.PreferenceHelper;

import com.google.firebase.messaging.FirebaseMessagingService;

import studentui.StudentPrefs;

import school.smartclass.StudentApp.Attendance.ShowAttendance;
import school.smartclass.StudentApp.BusTracking.bus_tracking;
import school.smartclass.StudentApp.Calender.StudentCalender;
import school.smartclass.StudentApp.ClassWork.Classwork_Subject_List;
import school.smartclass.TeacherApp.Examination.Examination_Webview;
import school.smartclass.StudentApp.Fees.WebViewFeeActivity;
import school.smartclass.StudentApp.HomeWork.HomeworkSubjectList;
import school.smartclass.StudentApp.ImportantVideo.StudentImportantVideo;
import school.smartclass.StudentApp.Leave.Leave;
import school.smartclass.StudentApp.Message.BusMessageActivity;
import school.smartclass.StudentApp.Message.MessageActivity;
import school.smartclass.StudentApp.Notification.NotificationActivity;
import school.smartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import school.smartclass.StudentApp.Penalty.Student_Penalty;
import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.Student_Login;
import school.smartclass.StudentApp.StudyMaterial.StudyMaterialSubjectList;
import school.smartclass.StudentApp.VideoLacture.StudentVideoLacture;
import school.smartclass.StudentApp.birthday.BirthdayActivity;
import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

public class MyFCMMessageService extends FirebaseMessagingService {
    public String messageBody;
    public Intent intent;
    public NotificationManager notificationManager;
    public NotificationChannel channel;
    public StudentPrefs sessionManager;
    public SharedPreferences preferences;
    public String notificationType="";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("onMessageReceived: ",remoteMessage.toString());
        // Login state is reloaded from storage on every message, so a login or logout since the
        // last message is taken into account.
        sessionManager = new StudentPrefs(getApplicationContext());
        sessionManager.load();
        SharedPreferences.Editor editor = getSharedPreferences("SchoolInformation", Context.MODE_PRIVATE).edit();
        // Data-only messages have no notification block and are dropped here, before any title or
        // body is read.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String notification_title = remoteMessage.getNotification().getTitle();
        messageBody = remoteMessage.getNotification().getBody();
        notificationType = remoteMessage.getNotification().getClickAction();
        // A missing click action becomes "", so the equalsIgnoreCase checks below run on a
        // non-null value; for a logged-in user "" matches no branch and ends in the final return.
        if (notificationType == null) {
            notificationType = "";
        }
        // The login screen is the default target, so a user who is not logged in is always sent
        // there, whatever the click action.
        Class targetClass = Student_Login.class;
        Log.e("classs_name",String.valueOf(sessionManager.isLoggedIn()));
        if (!sessionManager.isLoggedIn()) {
            targetClass = Student_Login.class;
        }else{
            Log.e("classs_name",notificationType);
            // The two live-class titles raise no notification here; MyReceiver handles these
            // titles by starting the live-class calling screen instead.
            if(notification_title.equalsIgnoreCase("Class Start")){
                return;
            }else if(notification_title.equalsIgnoreCase("live class")){
                return;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_NOTIFICATION")){
                targetClass= NotificationActivity.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_ONLINEEXAM")){
                targetClass=OnlineExamDashboard.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_HOMEWORK")){
                targetClass=HomeworkSubjectList.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_CLASSWORK")){
                targetClass=Classwork_Subject_List.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_IMPORTANTVIDEOS")){
                targetClass= StudentImportantVideo.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_VIDEOS")){
                targetClass=StudentVideoLacture.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_STUDYMATERIAL")){
                targetClass= StudyMaterialSubjectList.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_FEES")){
                targetClass= WebViewFeeActivity.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_MESSAGE")){
                targetClass=MessageActivity.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_BUSMESSAGE")){
                targetClass=BusMessageActivity.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_BIRTHDAY")){
                targetClass=BirthdayActivity.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_ATTENDANCE")){
                targetClass=ShowAttendance.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_STAFF_ATTENDANCE")){
                targetClass=TeacherDashBoard.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_CALENDER")){
                targetClass=StudentCalender.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_PENALTY")){
                targetClass=Student_Penalty.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_EXAMNINATION")){
                targetClass=Examination_Webview.class;
            }else if(notificationType.equalsIgnoreCase("simption.TARGET_LEAVE")) {
                targetClass = Leave.class;
            }
            else if(notificationType.equalsIgnoreCase("simption.TARGET_HOME")) {
                targetClass = Student_Dashboard.class;
            }
            else if(notificationType.equalsIgnoreCase("simption.TARGET_BUSTRACKING")) {
                targetClass = bus_tracking.class;
            }else{
                return;
            }
        }
        showNotification(notification_title, messageBody, targetClass);

    }

    @Override
    public void onNewToken(String newToken) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        preferences = preferenceHelper.sharedPreferences;
        // commit writes synchronously, so the token is stored before this callback returns.
        preferences.edit().putString("fcm_token", newToken).commit();
        preferences.getString("s_roll1","");
    }


    public final void showNotification(String messagetitle, String messageBody, Class targetClass) {
        // The manager is looked up once and kept in the field for later calls on this service
        // instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(getApplicationContext(), targetClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The channel is created only on the first call for this instance and takes that first
            // message's title as its channel name; later messages reuse channel "0".
            if (channel == null)
            {
                channel = new NotificationChannel("0", messagetitle, NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription(messageBody);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);

            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
            intent = new Intent(getApplicationContext(), targetClass);
            // CLEAR_TOP closes any activities above an existing instance of the target, and
            // SINGLE_TOP lets an instance already on top receive the intent instead of being
            // recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // FLAG_ONE_SHOT lets the tap intent be sent only once, and FLAG_IMMUTABLE stops other
            // code from changing its contents.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251/* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle(messagetitle);
            Log.e("getNotificationIcon: ","icon");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(messageBody);
            Notification notification;
            // DEFAULT_ALL asks for the default sound, vibration and lights; on these versions the
            // channel's settings decide what actually plays.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentIntent(pendingIntent);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notification = builder.build();
            // Id 0 is used every time, so each new notification replaces the previous one rather
            // than stacking.
            notificationManager.notify(0, notification);
        }
        else {
            intent = new Intent(getApplicationContext(), targetClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251/* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Versions before O have no channels, so no channel id is given.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
            notificationBuilder.setContentTitle(messagetitle);
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
            notificationBuilder.setSound(defaultSoundUri);
            Log.e("getNotificationIcon: ","icon");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setContentIntent(pendingIntent);
            // The big-text style lets the full body show when the notification is expanded,
            // instead of one cut-off line.
            NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
            String bigText = messageBody;
            s.setBigContentTitle(messagetitle);
            s.bigText(bigText);
            notificationBuilder.setStyle(s);


            // This local manager shadows the field and is fetched again on each call on this path.
            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // notificationId is a unique int for each notification that you must define
            notificationManager.notify(1251, notificationBuilder.build());
        }
    }
}
