/*
 * Drives the complaint screens reached from ComplaintDashboard by their button labels. It covers
 * sending a complaint about a teacher and about a student, the failure on empty text, the reply
 * and complaint lists, and a student who has none of them. What each send stored is read back from
 * the last entry of the stub server's array for that kind of complaint.
 */
package school.smartclass.StudentApp.Complaint;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import school.smartclass.StudentApp.StudentTestCase;

public class ComplaintTest extends StudentTestCase {
    /**
     * Formatted as dd/MM/yyyy, the same form in which the sent complaint's date and its list row
     * are expected to read.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    /** Opens the screen through its button on the complaints hub. */
    private <T extends android.app.Activity> T open(String button, Class<T> screen) {
        // The hub is launched fresh on each call and the named button tapped; the screen that
        // starts is returned.
        tap(launch(ComplaintDashboard.class), button);
        return follow(screen);
    }

    private JsonObject last(String key) {
        JsonArray list = server.data.getAsJsonArray(key);
        // The newest entry is the last one, and an empty array would throw here.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    @Test
    public void aComplaintAboutAChosenTeacherIsSentAndListedWithItsReplies() {
        logIn();
        StaffComplaint complaint = open("Complaint About Teacher", StaffComplaint.class);
        // The teacher list loads after the screen opens, so the test waits for both names before
        // picking one.
        waitFor("the teachers", () -> complaint.teacherNames.size() == 2);
        // Before any pick, the form shows the logged-in student's name, the contact number and a
        // teacher already chosen.
        assertEquals(Arrays.asList("Asha Verma", "9800000101", "Sunita Rao"), Arrays.asList(
                complaint.studentNameView.getText().toString(), complaint.contactView.getText().toString(),
                complaint.teacherView.getText().toString()));
        pick(complaint.teacherView, "Vikram Das");
        complaint.complaintInput.setText("Test papers come back late");
        complaint.suggestionInput.setText("Return them in a week");
        complaint.submitButton.performClick();

        waitForToast("Complaint send SuccessFully");
        follow(ComplaintDashboard.class);
        JsonObject sent = last("staff_complaints");
        // The stored complaint carries the picked teacher, both texts, today's date and the
        // session.
        assertEquals(Arrays.asList("Vikram Das", "Test papers come back late", "Return them in a week", today, "2026-2027"),
                Arrays.asList(sent.get("staff_name").getAsString(), sent.get("staff_complain").getAsString(),
                        sent.get("staff_complaint_suggestion").getAsString(), sent.get("staff_complaint_date").getAsString(),
                        sent.get("session_value").getAsString()));

        complaint.complaintListIcon.performClick();
        StaffComplaintList list = follow(StaffComplaintList.class);
        // The list holds the complaint already on the server with its reply, and then the new one.
        // Both are marked seen, and the new one has no reply text.
        assertEquals(Arrays.asList(
                Arrays.asList("Vikram Das", "10/12/2026", "Lab was closed", "Open it on Fridays", "seen",
                        "The lab opens on Fridays now"),
                Arrays.asList("Vikram Das", today, "Test papers come back late", "Return them in a week", "seen")),
                rowTexts(list.replyList, 2));
    }

    @Test
    public void aComplaintWithoutTextFails() {
        logIn();
        StaffComplaint complaint = open("Complaint About Teacher", StaffComplaint.class);
        complaint.submitButton.performClick();
        waitForToast("Failed..");
        // Only the complaint already on the server remains, so the empty form stored nothing.
        assertEquals(1, server.data.getAsJsonArray("staff_complaints").size());
    }

    @Test
    public void aComplaintAboutAStudentIsSentAndTheTeachersRepliesAndComplaintsShow() {
        logIn();
        StudentComplaint complaint = open("Complaint About Student", StudentComplaint.class);
        assertEquals(Arrays.asList("Asha Verma", "5", "S101"), Arrays.asList(complaint.nameView.getText().toString(),
                complaint.classView.getText().toString(), complaint.rollNumberView.getText().toString()));
        complaint.complaintInput.setText("Pushed in the queue");
        complaint.complainerNameInput.setText("Asha Verma");
        complaint.submitButton.performClick();
        waitForToast("Complaint send SuccessFully");
        follow(ComplaintDashboard.class);
        JsonObject sent = last("student_complaints");
        // The remark sent is "A", although the test typed none.
        assertEquals(Arrays.asList("Pushed in the queue", "A", "2026-2027"), Arrays.asList(
                sent.get("student_complaint").getAsString(), sent.get("student_complaint_remark").getAsString(),
                sent.get("session_value").getAsString()));

        // The status image leads to the teachers' replies, while complaints by teachers are
        // reached through the hub.
        complaint.statusImage.performClick();
        TeacherReply replies = follow(TeacherReply.class);
        assertEquals(Arrays.asList(Arrays.asList("Date: 12/12/2026", "The book was returned to you")),
                rowTexts(replies.replyList, 1));
        ComplaintByTeacher byTeachers = open("Complaints By Teachers", ComplaintByTeacher.class);
        assertEquals(Arrays.asList(Arrays.asList("Date: 14/12/2026", "Homework not done twice this week")),
                rowTexts(byTeachers.complaintList, 1));
    }

    @Test
    public void aStudentWithoutComplaintsIsToldSoOnEachList() {
        // S102 has no complaints or replies, so each list only shows its own empty-list toast.
        logIn("SCH001", "S102", "kabir102");
        open("My Complaints About Teachers", StaffComplaintList.class);
        waitForToast("No Complaint Found For Reply...");
        open("Teacher Replies", TeacherReply.class);
        waitForToast("No Reply Found..");
        open("Complaints By Teachers", ComplaintByTeacher.class);
        waitForToast("No Complaint Here..");
    }
}
