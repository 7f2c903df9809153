/*
 * Covers the teacher log-in flow starting from the splash screen. A form log-in stores the
 * server's teacher record in the AppPreferences session, empty fields are rejected, and so is a
 * wrong password. With a saved session, the splash logs in again silently and refreshes the stored
 * details. It falls back to the form when the password no longer matches or the server is down.
 * The last test applies the DemoBuild shadow, under which the form is hidden and a demo account is
 * logged in directly. Each path is judged by the next activity started and by what the session or
 * the latest toast holds afterwards.
 */
package school.smartclass.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.teacher.AppPreferences;
import school1.babaschool.R;

public class SignInTest extends TeacherTestCase {

    /**
     * Starts from the splash so the test takes the user's route; with no session saved yet, the
     * splash has to lead to the log-in screen.
     */
    private Teacher_Login typeAndLogIn(String email, String password) {
        launch(TeacherSplash.class);
        Teacher_Login login = follow(Teacher_Login.class);
        type(login, R.id.teacher_email, email);
        type(login, R.id.teacher_password, password);
        login.findViewById(R.id.teacherloginbtn).performClick();
        return login;
    }

    @Test
    public void aTeacherLogsInAndTheSessionKeepsHerDetails() {
        Teacher_Login login = typeAndLogIn(EMAIL, "asha123");
        follow(TeacherDashBoard.class);
        assertTrue(login.isFinishing());
        HashMap<String, String> session = new AppPreferences(app).getSessionMap();
        assertEquals("T01", session.get("id"));
        assertEquals("Asha Verma", session.get("name"));
        // The class and section strings run in parallel, joined by |?|, so 5th pairs with A_B and
        // 6th with A.
        assertEquals("5th|?|6th", session.get("class"));
        assertEquals("A_B|?|A", session.get("section"));
        assertEquals("asha123", session.get("password"));
        // The panel info is kept as one raw string, and finding a single entry in it shows the
        // server's panel list was saved.
        assertTrue(session.get("teacher_panel_info").contains("Fees-fee.json-fees/fee_collection.php"));
        // The stream array is stored as JSON text under its own preference key, outside the
        // session map.
        assertEquals("[{\"streamName\":\"PCM\",\"streamGroup\":\"Science\"}]",
                new AppPreferences(app).prefs.getString("group_stream_array", null));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordLogNobodyIn() {
        Teacher_Login login = typeAndLogIn("", "asha123");
        assertEquals("Type Email..", ((EditText) login.findViewById(R.id.teacher_email)).getError().toString());
        type(login, R.id.teacher_email, EMAIL);
        type(login, R.id.teacher_password, "");
        login.findViewById(R.id.teacherloginbtn).performClick();
        assertEquals("Type Password", ((EditText) login.findViewById(R.id.teacher_password)).getError().toString());

        type(login, R.id.teacher_password, "wrong");
        login.findViewById(R.id.teacherloginbtn).performClick();
        waitForToast("Failed Try Again....");
        // No activity was started and Is Logged In stayed false, so a failed attempt leaves no
        // partial session behind.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new AppPreferences(app).prefs.getBoolean("Is Logged In", false));
    }

    @Test
    public void aStartWithASavedSessionLogsInAgainSilently() {
        logIn(EMAIL);
        // Changing the designation on the server after the session was saved tests the silent
        // log-in: the session key designaion must then hold the server's new value, not the saved
        // copy.
        teacher(EMAIL).addProperty("emp_designation", "Head of Mathematics");
        TeacherSplash splash = launch(TeacherSplash.class);
        follow(TeacherDashBoard.class);
        assertTrue(splash.isFinishing());
        assertEquals("Head of Mathematics", new AppPreferences(app).getSessionMap().get("designaion"));
    }

    @Test
    public void aSavedSessionWhosePasswordChangedAsksToLogInAgain() {
        logIn(EMAIL);
        // A changed server password no longer matches the saved one, so the splash must refuse the
        // session and fall back to the form.
        teacher(EMAIL).addProperty("emp_password", "changed");
        launch(TeacherSplash.class);
        follow(Teacher_Login.class);
        assertEquals("Please Login Again....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedSessionWithoutTheServerSaysSoAndOpensTheLogIn() {
        logIn(EMAIL);
        // With the server stopped, the request fails outright, which gives a different toast from
        // the password-mismatch case above.
        server.stop();
        launch(TeacherSplash.class);
        follow(Teacher_Login.class);
        assertEquals("Failed Try Again....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = DemoBuild.class)
    public void theDemoBuildLogsInWithTheDemoAccountWithoutAForm() {
        Teacher_Login login = launch(Teacher_Login.class);
        assertEquals(View.GONE, login.findViewById(R.id.teacher_login_layout).getVisibility());
        follow(TeacherDashBoard.class);
        assertEquals("T99", new AppPreferences(app).getSessionMap().get("id"));
    }
}
