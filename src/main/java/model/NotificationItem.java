package model;

// One school notification: its text and the date it was posted. Stored as JSON (Gson) in the
// student session and shown on the dashboard and the notification list.
public class NotificationItem {
    public String notification;
    public String uploadDate;
}
