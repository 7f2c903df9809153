/*
 * Drives the student log-in screens against the stub server's data. After each flow it checks
 * three places: StudentPrefs on the app for the session, savedLogins() for the log-ins remembered
 * on the device, and student(...) or server.data for what the server recorded. The flows are a
 * first start, wrong or empty input, an OTP step, re-entry from a saved log-in card through
 * StudentSplash, a session lost to another device, an unreachable server, removal, the demo build,
 * and the list's quote and add button. Each test first saves a school or logs in, because these
 * screens read that state.
 */
package school.smartclass.StudentApp.Add_Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school.smartclass.StudentApp.StudentSplash;
import school.smartclass.StudentApp.StudentTestCase;
import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.Student_Login;
import school1.babaschool.R;
import studentui.StudentPrefs;

public class StudentLoginTest extends StudentTestCase {


    @Test
    public void aFirstStartOpensTheLogInWhoseRightPasswordSavesTheStudentAndOpensTheDashboard() {
        // No log-in is saved yet, so the list is expected to pass straight on to Student_Login. In
        // these tests SCH001 logs in with a password alone, while SCH002 below adds an OTP step.
        saveSchool("SCH001");
        launch(StudentAppLoginAdd.class);
        Student_Login login = follow(Student_Login.class);
        typeLogin(login, "S101", "asha101");

        Student_Dashboard dashboard = follow(Student_Dashboard.class);
        // The form must be finishing once the dashboard opens, so going back from the dashboard
        // cannot land on it again.
        assertTrue(login.isFinishing());
        StudentPrefs prefs = new StudentPrefs(app);
        assertTrue(prefs.isLoggedIn());
        assertEquals("Asha Verma", prefs.getStudentDetails().get("student_name"));
        assertEquals("A", prefs.getStudentDetails().get("Key_student_class_section"));
        // The subjects keep the server's order: Mathematics, then Science, then English.
        assertEquals("[Mathematics, Science, English]", prefs.getSubjects().toString());
        assertEquals(1, savedLogins());
        // The server ties the session to this device string. The session tests below replace it to
        // act as another device.
        assertEquals("robolectric/", student("S101").get("device").getAsString());
        assertEquals("Asha Verma(S101)", text(dashboard.currentStudentId.getRootView(), R.id.current_student_id));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldLogsNobodyIn() {
        saveSchool("SCH001");
        Student_Login login = launch(Student_Login.class);
        // An empty password is caught on the form itself and sets an error on the password field.
        typeLogin(login, "S101", "");
        assertEquals("Enter Password", login.student_password.getError().toString());

        // With the same id and a wrong password, the server's refusal must leave no session, start
        // no screen and save no log-in.
        typeLogin(login, "S101", "wrong");
        waitForToast("User Id/ Password Is Wrong..");
        assertFalse(new StudentPrefs(app).isLoggedIn());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, savedLogins());
    }

    @Test
    public void aSchoolWithOtpAsksForTheCodeSentToTheFatherBeforeTheDashboard() {
        saveSchool("SCH002");
        Student_Login login = launch(Student_Login.class);
        typeLogin(login, "G201", "riya201");
        // The stub server appends each OTP it sends to sent_otps, so waiting for that key waits
        // for the request itself rather than for the dialog.
        waitFor("the OTP dialog", () -> server.data.has("sent_otps"));
        String otp = server.data.getAsJsonArray("sent_otps").get(0).getAsJsonObject().get("otp").getAsString();
        // The code goes to the number the server holds for G201. No session exists until that code
        // is confirmed.
        assertEquals("9800000201", server.data.getAsJsonArray("sent_otps").get(0).getAsJsonObject().get("to").getAsString());
        assertFalse(new StudentPrefs(app).isLoggedIn());

        AlertDialog dialog = shownDialog(AlertDialog.class);
        // The "x" prefix makes the typed code wrong while keeping it non-empty.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("x" + otp);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Please Enter Correct OTP..");
        assertFalse(new StudentPrefs(app).isLoggedIn());

        AlertDialog again = shownDialog(AlertDialog.class);
        // A wrong code brings up a fresh dialog instead of keeping the first one open.
        assertTrue(again != dialog);
        find(again.getWindow().getDecorView(), EditText.class).setText(otp);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(Student_Dashboard.class);
        assertEquals("Riya Sharma", new StudentPrefs(app).getStudentDetails().get("student_name"));
        assertEquals(1, savedLogins());
    }

    /** Logs S101 in, and returns the card of the saved log-in on the list of saved log-ins. */
    private View savedLogin() {
        logIn();
        StudentAppLoginAdd list = launch(StudentAppLoginAdd.class);
        // One session means exactly one card. The row is built straight from the adapter, with no
        // recycled view.
        assertEquals(1, list.listView.getAdapter().getCount());
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals(Arrays.asList("Asha Verma", "S101"), visibleTexts(row));
        return row;
    }

    @Test
    public void aSavedLogInOpensTheDashboardAfterTheServerConfirmsTheSession() {
        savedLogin().findViewById(R.id.studentv).performClick();
        // The card starts StudentSplash with the saved password as an extra, and the test launches
        // that intent itself.
        Intent splash = nextStarted();
        assertEquals("asha101", splash.getStringExtra("student_password"));
        launch(StudentSplash.class, splash);
        follow(Student_Dashboard.class);
        assertEquals("Asha Verma", new StudentPrefs(app).getStudentDetails().get("student_name"));
    }

    @Test
    public void aSessionTakenByAnotherDeviceForgetsTheSavedLogIn() {
        View card = savedLogin().findViewById(R.id.studentv);
        // The server now holds a different device for S101, so the splash's session check sees the
        // session as taken.
        student("S101").addProperty("device", "another phone/token");
        card.performClick();
        launch(StudentSplash.class, nextStarted());
        follow(Student_Login.class);
        assertEquals("Some One Is Login This Id Please Again Login..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedLogins());
        // The saved log-in is dropped on the device, but the server keeps the other device's
        // value.
        assertEquals("another phone/token", student("S101").get("device").getAsString());
    }

    @Test
    public void aSavedLogInWithoutTheServerSaysSoAndOpensTheLogIn() {
        savedLogin().findViewById(R.id.studentv).performClick();
        // Stopping the server after the click and before the splash makes the splash's request
        // fail.
        server.stop();
        launch(StudentSplash.class, nextStarted());
        follow(Student_Login.class);
        assertEquals("Login failed. Check your connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedLogInWithoutASessionOpensTheLogIn() {
        View card = savedLogin().findViewById(R.id.studentv);
        // Clearing StudentPrefs removes the session but leaves the card's saved log-in, which is
        // still counted afterwards.
        new StudentPrefs(app).clear();
        card.performClick();
        launch(StudentSplash.class, nextStarted());
        follow(Student_Login.class);
        assertEquals(1, savedLogins());
    }

    @Test
    public void removingASavedLogInAsksTwiceThenLogsOutAndForgetsIt() {
        savedLogin().findViewById(R.id.delete_student).performClick();
        // Both confirmations are the platform android.app.AlertDialog, not the androidx dialog
        // used for the OTP.
        android.app.AlertDialog sure = shownDialog(android.app.AlertDialog.class);
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the first button's work run, so that the second dialog gets shown.
        idle();
        android.app.AlertDialog really = shownDialog(android.app.AlertDialog.class);
        assertTrue(really != sure);
        really.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertStarted(StudentAppLoginAdd.class);
        assertEquals(0, savedLogins());
        // The server's device entry goes away only after the screen has changed, so the test waits
        // for it instead of checking at once.
        waitFor("the log-out", () -> !student("S101").has("device"));
    }

    /**
     * With the DemoBuild shadow, Student_Login hides its form and logs the demo student in by
     * itself. Backing out of the dashboard then needs a confirmation and opens SchoolPanel.
     */
    @Test
    @Config(shadows = DemoBuild.class)
    public void theDemoBuildLogsTheDemoStudentInWithoutTheForm() {
        saveSchool("SCH001");
        Student_Login login = launch(Student_Login.class);
        assertEquals(View.GONE, login.login_layout.getVisibility());
        Student_Dashboard dashboard = follow(Student_Dashboard.class);
        assertEquals("Demo Student", new StudentPrefs(app).getStudentDetails().get("student_name"));
        dashboard.onBackPressed();
        confirm();
        assertStarted(SchoolPanel.class);
    }

    @Test
    public void theListShowsTheDaysQuoteAndAddsAnotherLogIn() {
        savedLogin();
        // The quote image is given to SCH001 after the first launch of the list, so only the
        // second launch shows the quote dialog.
        server.school("SCH001").addProperty("daily_quotes", stubserver.Student1Api.fileUrl("quote.png"));
        StudentAppLoginAdd list = launch(StudentAppLoginAdd.class);
        waitFor("the quote", () -> dialogWith(R.id.imageView_duotes) != null);
        list.add.performClick();
        follow(Student_Login.class);
        list.onBackPressed();
        assertStarted(SchoolPanel.class);
    }
}
