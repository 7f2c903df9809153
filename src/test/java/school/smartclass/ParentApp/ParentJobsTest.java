/*
 * Robolectric tests of the parent sub-app cover login, which stores the parent's children in the
 * local parent_data database and lists them. They also cover opening a child's student dashboard,
 * removing a child, which logs it out on the server, and a child whose password changed, which
 * clears the list and returns to login. A demo school skips the login form. The tests read the
 * ParentPanelSession preferences, the row count of new_login_table_parent and the server's JSON
 * arrays.
 */
package school.smartclass.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.AdminLogin.SubAppTestCase;
import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;
import school.smartclass.StudentApp.Student_Dashboard;
import school1.babaschool.R;
import studentui.StudentPrefs;

public class ParentJobsTest extends SubAppTestCase {

    /**
     * Goes from the panel's parent tile through the splash to the login form, fills both fields
     * and submits; the caller checks the outcome.
     */
    private Parent_Login logIn(String id, String password) {
        fromPanel(R.id.parentlayout, ParentSplash.class);
        Parent_Login login = follow(Parent_Login.class);
        type(login, R.id.parent_id, id);
        type(login, R.id.parent_password, password);
        login.findViewById(R.id.parent_login_btn).performClick();
        return login;
    }

    /**
     * Counts the children stored locally for the logged-in parent.
     */
    private long children() {
        return DatabaseUtils.queryNumEntries(app.openOrCreateDatabase("parent_data", 0, null), "new_login_table_parent");
    }

    /**
     * populateItems makes the shadow ListView build its row views, so getChildAt returns real rows
     * to read and click.
     */
    private static List<View> rows(ParentAppLoginAdd screen) {
        ListView list = screen.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void theParentLogsInAndOpensAChildsStudentDashboard() {
        Parent_Login login = logIn("9811111111", "wrong");
        waitForToast("Failed..");
        // A refused login keeps the logged-in flag false.
        assertFalse(app.getSharedPreferences("ParentPanelSession", 0).getBoolean("Is Logged In", false));

        type(login, R.id.parent_password, "parent123");
        login.findViewById(R.id.parent_login_btn).performClick();
        ParentAppLoginAdd list = follow(ParentAppLoginAdd.class);
        assertTrue(app.getSharedPreferences("ParentPanelSession", 0).getBoolean("Is Logged In", false));
        // Both of the server's children are stored and listed in the server's order.
        assertEquals(2, children());
        List<View> rows = rows(list);
        assertEquals(List.of("Asha Verma", "STU1"), visibleTexts(rows.get(0)));
        assertEquals(List.of("Kabir Verma", "STU2"), visibleTexts(rows.get(1)));

        // Tapping a child starts Student_Dashboard with app_type parent_app and saves that child
        // as the current student; the launched dashboard then shows the server's notice.
        rows.get(0).findViewById(R.id.studentv).performClick();
        Intent next = nextStarted();
        assertEquals(Student_Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("parent_app", next.getStringExtra("app_type"));
        assertEquals("STU1", new StudentPrefs(app).getDetails().get("student_id"));
        Student_Dashboard dashboard = launch(Student_Dashboard.class, next);
        assertTrue(visibleTexts(dashboard.getWindow().getDecorView()).contains("School reopens on Monday"));
    }

    @Test
    public void theDemoSchoolLogsInAsTheDemoParentAtOnceAndTheSplashThenListsTheChildren() {
        // With this school saved, opening the login screen goes straight to the list with the demo
        // child, and a later splash also opens the list.
        app.getSharedPreferences("SchoolInformation", 0).edit().putString("school_code", "SCHOOL10019999C")
                .putString("dbname", "demo_school").commit();
        launch(Parent_Login.class);
        ParentAppLoginAdd list = follow(ParentAppLoginAdd.class);
        assertEquals(List.of("Demo Student", "DEMO1"), visibleTexts(rows(list).get(0)));

        launch(ParentSplash.class);
        assertStarted(ParentAppLoginAdd.class);
    }

    @Test
    public void removingAChildLogsItOutAndDropsItFromTheList() {
        // This token is expected in the logout the server records.
        setToken("token-of-parent");
        logIn("9811111111", "parent123");
        ParentAppLoginAdd list = follow(ParentAppLoginAdd.class);
        // Removing the second child takes two confirmations, with an idle between them so the
        // first step's work runs.
        rows(list).get(1).findViewById(R.id.delete_student).performClick();
        confirm();
        idle();
        confirm();

        assertStarted(ParentAppLoginAdd.class);
        // Only the first child remains stored and listed, and the server logs STU2 out with the
        // school's database name and the phone's token.
        assertEquals(1, children());
        JsonArray logouts = server.data.getAsJsonArray("student_logouts");
        waitFor("the logout", () -> logouts.size() == 1);
        JsonObject logout = logouts.get(0).getAsJsonObject();
        assertEquals("STU2", logout.get("student_id").getAsString());
        assertEquals("baba_public", logout.get("database_name").getAsString());
        assertEquals("token-of-parent", logout.get("fcm_token").getAsString());
        assertEquals(List.of("Asha Verma", "STU1"), visibleTexts(rows(launch(ParentAppLoginAdd.class)).get(0)));
    }

    @Test
    public void aChildWhosePasswordChangedEmptiesTheListAndAsksForTheLoginAgain() {
        logIn("9811111111", "parent123");
        ParentAppLoginAdd list = follow(ParentAppLoginAdd.class);
        // Changing the first child's password on the server makes the stored one stale; tapping
        // that child then clears all children and the student login and returns to the parent
        // login.
        server.data.getAsJsonArray("parent_children").get(0).getAsJsonObject().addProperty("student_password", "new");
        rows(list).get(0).findViewById(R.id.studentv).performClick();
        assertStarted(Parent_Login.class);
        assertEquals("Student Id Password Has Been Changed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, children());
        assertFalse(new StudentPrefs(app).isLoggedIn());

        // With no children stored, the list screen sends the user back to login.
        launch(ParentAppLoginAdd.class);
        assertStarted(Parent_Login.class);
    }
}
