/*
 * Checks the class message list, which pages with a load-more control, and the bus message list,
 * which fits in one page and, when empty, says so and returns to the dashboard.
 */
package school.smartclass.StudentApp.Message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school.smartclass.StudentApp.Student_Dashboard;
import school1.babaschool.R;

public class MessageTest extends LoggedInStudent {

    @Test
    public void theClassesMessagesComePageByPage() {
        openPanel("Message");
        MessageActivity messages = follow(MessageActivity.class);
        waitFor("the first page", () -> rows(messages.messageList) == 2);
        assertEquals("Bring your science practical file on Monday", text(row(messages.messageList, 0), R.id.message_name));
        assertEquals("12-01-2027", text(row(messages.messageList, 0), R.id.message_date));
        assertEquals(View.VISIBLE, messages.loadMoreLayout.getVisibility());
        messages.loadMoreLayout.performClick();
        waitFor("the second page", () -> rows(messages.messageList) == 3);
        assertEquals("Maths test on chapter 4 next week", text(row(messages.messageList, 2), R.id.message_name));
        // After the third message no page remains, so the load-more control hides.
        assertEquals(View.GONE, messages.loadMoreLayout.getVisibility());
    }

    @Test
    public void theStudentsBusMessagesAreListedAndNoneLeadsBackToTheDashboard() {
        openPanel("Bus Message");
        BusMessageActivity messages = follow(BusMessageActivity.class);
        waitFor("the messages", () -> rows(messages.messageList) == 2);
        assertEquals("Bus 7 will be 15 minutes late today", text(row(messages.messageList, 0), R.id.message_name));
        assertEquals(View.GONE, messages.loadMoreLayout.getVisibility());

        // Both seeded bus messages are removed, each at index 0 because removal shifts the rest
        // down; the relaunched screen finds none, shows the toast and goes to the dashboard.
        server.data.getAsJsonArray("student_bus_messages").remove(0);
        server.data.getAsJsonArray("student_bus_messages").remove(0);
        launch(BusMessageActivity.class);
        waitForToast("No Message Found...");
        follow(Student_Dashboard.class);
    }
}
