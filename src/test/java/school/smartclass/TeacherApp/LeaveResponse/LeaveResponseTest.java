/*
 * Exercises the teacher's student-leave screen. After a class and section are chosen and Show is
 * tapped, that class's leave requests are listed with approve and reject buttons. Approving goes
 * through UpdateLeaveStatus, which writes the status and the teacher's email into the stub
 * server's student_leaves record, toasts, finishes and returns to the list. Rejecting only starts
 * an activity carrying the status, serial number and student id. The second test covers a missing
 * class, a section with no requests, a class switch that must replace the rows, and approving a
 * record already deleted from the server.
 */
package school.smartclass.TeacherApp.LeaveResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.TeacherApp.TeacherTestCase;
import school1.babaschool.R;

public class LeaveResponseTest extends TeacherTestCase {

    /**
     * Shared path for both tests: it opens the card, picks both spinners and taps Show. The rows
     * arrive later, so callers must wait before reading them.
     */
    private Student_Leave_Response showLeaves(String className, String section) {
        openCard("Student Leave");
        Student_Leave_Response screen = follow(Student_Leave_Response.class);
        pick(screen.findViewById(R.id.select_student_class), className);
        pick(screen.findViewById(R.id.select_student_section), section);
        tap(screen, "Show");
        return screen;
    }

    private static View row(Student_Leave_Response screen, int position) {
        return row(screen.findViewById(R.id.leave_student_list), position);
    }

    /**
     * Reads the server-side record by its s_no, so the assertions see what the update request
     * actually stored.
     */
    private JsonObject leave(String sNo) {
        return stored("student_leaves", "s_no", sNo);
    }

    @Test
    public void theTeacherApprovesOrRejectsALeaveOfTheChosenClass() {
        Student_Leave_Response screen = showLeaves("5th", "A");
        RecyclerView list = screen.findViewById(R.id.leave_student_list);
        waitFor("the leave requests", () -> rows(list) == 2);
        assertEquals(Arrays.asList("Ravi Kumar", "5th", "S501", "Pending", "Approve", "Reject"), visibleTexts(row(screen, 0)));

        row(screen, 1).findViewById(R.id.leave_not_approved).performClick();
        Intent reject = nextStarted();
        // Reject hands its data on as extras and does not call the server, so the record with s_no
        // 2 stays Pending below.
        assertEquals(Arrays.asList("NotApproved", "2", "S502"), Arrays.asList(reject.getStringExtra("update_status"),
                reject.getStringExtra("s_no"), reject.getStringExtra("student_id")));

        row(screen, 0).findViewById(R.id.leave_approved).performClick();
        UpdateLeaveStatus update = follow(UpdateLeaveStatus.class);
        // Following the list screen again shows that UpdateLeaveStatus went back there after its
        // request; only then are the toast and the finishing state settled.
        follow(Student_Leave_Response.class);
        assertEquals("Leave Status Updated..", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());
        assertEquals("Approved", leave("1").get("update_status").getAsString());
        assertEquals(EMAIL, leave("1").get("approved_by").getAsString());
        assertEquals("Pending", leave("2").get("update_status").getAsString());
    }

    @Test
    public void noClassNoRequestAnotherClassReplacesTheListAndNoLeaveOrAVanishedOneAreSaid() {
        openCard("Student Leave");
        Student_Leave_Response screen = follow(Student_Leave_Response.class);
        tap(screen, "Show");
        assertEquals("Select class", ((TextView) screen.findViewById(R.id.select_student_class)).getError().toString());

        showLeaves("5th", "B");
        waitForToast("No Student Found..");

        Student_Leave_Response other = showLeaves("6th", "A");
        RecyclerView list = other.findViewById(R.id.leave_student_list);
        waitFor("the leave requests", () -> rows(list) == 1);
        pick(other.findViewById(R.id.select_student_class), "5th");
        pick(other.findViewById(R.id.select_student_section), "A");
        tap(other, "Show");
        // A second Show for 5th A must leave exactly its two rows; a count of three would mean the
        // 6th-class row was kept.
        waitFor("the other class's requests alone", () -> list.getAdapter().getItemCount() == 2);

        // Removing s_no 1 from the server data before approving leaves the update with no record
        // to change, which the screen reports as Failed.
        server.data.getAsJsonArray("student_leaves").remove(leave("1"));
        row(other, 0).findViewById(R.id.leave_approved).performClick();
        follow(UpdateLeaveStatus.class);
        follow(Student_Leave_Response.class);
        assertEquals("Failed..", ShadowToast.getTextOfLatestToast());
    }
}
