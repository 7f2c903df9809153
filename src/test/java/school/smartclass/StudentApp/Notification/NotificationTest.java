/*
 * Checks the notification list, which shows school and class notices in pages loaded by a
 * load-more control, and the toast shown when the server has no notices.
 */
package school.smartclass.StudentApp.Notification;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school1.babaschool.R;

public class NotificationTest extends LoggedInStudent {

    @Test
    public void theSchoolsAndTheClassesNotificationsComePageByPage() {
        openPanel("Notification");
        NotificationActivity screen = follow(NotificationActivity.class);
        RecyclerView list = screen.recyclerView;
        waitFor("the first page", () -> rows(list) == 2);
        assertEquals("School closed on 26 January", text(row(list, 0), R.id.notification_text));
        assertEquals("Board exam forms due on 20 January", text(row(list, 1), R.id.notification_text));
        screen.loadMoreLayout.performClick();
        waitFor("the second page", () -> rows(list) == 3);
        assertEquals("Annual sports day on 5 February", text(row(list, 2), R.id.notification_text));
        // The third notice arrives only with the second page, with its date shown in
        // day-month-year form.
        assertEquals("09-01-2027", text(row(list, 2), R.id.notification_date));
    }

    @Test
    public void noNotificationIsSaid() {
        // Adding the property again replaces the seeded notices with an empty array before launch,
        // so the screen finds none.
        server.data.add("student_notices", new com.google.gson.JsonArray());
        launch(NotificationActivity.class);
        waitForToast("No Notification Found...");
    }
}
