/*
 * Tests the teacher's complaint screen: a class and section are picked, Show lists that group's
 * students, and each row's Complaint button opens a dialog whose text is posted to the server.
 * showStudents does the picking and waits for the expected row count. The tests then read the test
 * server's stored complaints to check what was sent, or that nothing was. An empty complaint is
 * refused in the dialog, another section replaces the list, and a class with no students gives a
 * toast and a hidden list.
 */
package school.smartclass.TeacherApp.Complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;

import school.smartclass.TeacherApp.TeacherTestCase;
import school1.babaschool.R;

public class ComplaintTest extends TeacherTestCase {

    /**
     * Opens the card, picks the class and section and taps Show; with expected 0 it skips the
     * wait, since no rows appear and the caller waits for the toast instead.
     */
    private ComplaintDashBoard showStudents(String className, String section, int expected) {
        openCard("Complaint");
        ComplaintDashBoard board = follow(ComplaintDashBoard.class);
        pick(board.findViewById(R.id.select_student_class), className);
        pick(board.findViewById(R.id.select_student_section), section);
        tap(board, "Show");
        if (expected > 0) {
            RecyclerView list = board.findViewById(R.id.complaint_student_list);
            waitFor("the students", () -> rows(list) == expected);
        }
        return board;
    }

    /**
     * Shortcut for a row of this screen's student list, so the tests pass the board rather than
     * the RecyclerView.
     */
    private static View row(ComplaintDashBoard board, int position) {
        return row(board.findViewById(R.id.complaint_student_list), position);
    }

    @Test
    public void aComplaintAboutAStudentOfTheChosenClassIsSentAndStored() {
        ComplaintDashBoard board = showStudents("5th", "A", 2);
        // The title area of the picker dialog is expected to hold only Select.
        assertEquals(Arrays.asList("Select"),
                visibleTexts(board.pickerDialog.findViewById(androidx.appcompat.R.id.topPanel)));
        assertEquals(Arrays.asList("Neha Singh", "S502", "5th", "Complaint"), visibleTexts(row(board, 1)));

        row(board, 1).findViewById(R.id.add_complaint_btn).performClick();
        // The complaint dialog is held in the loadingDialog field, so its input and submit button
        // are found through it.
        assertTrue(board.loadingDialog.isShowing());
        ((EditText) board.loadingDialog.findViewById(R.id.write_student_complaint)).setText("Did not bring the homework");
        board.loadingDialog.findViewById(R.id.submit_complaint).performClick();

        waitForToast("Complaint Submitted..");
        assertFalse(board.loadingDialog.isShowing());
        JsonArray stored = server.data.getAsJsonArray("complaints_by_faculty");
        // The new complaint is read as the last element of the stored array.
        JsonObject complaint = stored.get(stored.size() - 1).getAsJsonObject();
        // faculty_name is checked against EMAIL, so the sender is recorded by the logged-in id
        // rather than by a name.
        assertEquals(Arrays.asList("S502", "2026-2027", "Neha Singh", "5th", EMAIL, "Did not bring the homework"),
                Arrays.asList(complaint.get("student_id").getAsString(), complaint.get("session_value").getAsString(),
                        complaint.get("student_name").getAsString(), complaint.get("student_class").getAsString(),
                        complaint.get("faculty_name").getAsString(), complaint.get("complaint").getAsString()));
    }

    @Test
    public void anEmptyComplaintIsNotSentAnotherSectionReplacesTheListAndAClassWithoutStudentsIsSaid() {
        // The stored complaints are captured as a string beforehand, so any added complaint would
        // change it.
        String stored = String.valueOf(server.data.get("complaints_by_faculty"));
        ComplaintDashBoard board = showStudents("5th", "B", 1);
        row(board, 0).findViewById(R.id.add_complaint_btn).performClick();
        board.loadingDialog.findViewById(R.id.submit_complaint).performClick();
        EditText text = board.loadingDialog.findViewById(R.id.write_student_complaint);
        // Submitting with no text sets an error on the field and leaves the stored complaints
        // unchanged.
        assertEquals("Type Complaint", text.getError().toString());
        assertEquals(stored, String.valueOf(server.data.get("complaints_by_faculty")));
        board.loadingDialog.dismiss();
        pick(board.findViewById(R.id.select_student_section), "A");
        tap(board, "Show");
        RecyclerView list = board.findViewById(R.id.complaint_student_list);
        // Exactly 2 rows after picking A, rather than 3, means section B's single row was replaced
        // and not appended to.
        waitFor("the other section's students alone", () -> list.getAdapter().getItemCount() == 2);

        // Removing element 3 of class_students is what leaves 6th A with no student for this case.
        server.data.getAsJsonArray("class_students").remove(3);
        ComplaintDashBoard sixth = showStudents("6th", "A", 0);
        waitForToast("No Student Found..");
        assertEquals(View.GONE, sixth.findViewById(R.id.complaint_student_list).getVisibility());
    }
}
