/*
 * Robolectric tests of start-up and the school panel begin with a first start, which lists the
 * group's schools and saves the chosen one. A start with a saved school fetches its info again and
 * shows the tiles that school enables. The tests also cover changing school, which clears saved
 * stores, a refused or unreachable school, an update dialog for a newer server version, and every
 * tile opening its sub-app. Saved school details are read back through AppConfig and the
 * SchoolInformation preferences.
 */
package school.smartclass.SchoolDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.school.AppConfig;
import app.school.AppUpdateDialog;
import school.smartclass.AdminLogin.AdminSplash;
import school.smartclass.AppTestCase;
import school.smartclass.AttendanceManagement.AttendanceSplash;
import school.smartclass.DriverApp.DriverSplash;
import school.smartclass.ParentApp.ParentSplash;
import school.smartclass.SoftwareLogin.SoftwareSplash;
import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import school.smartclass.TeacherApp.TeacherSplash;
import school1.babaschool.R;
import studentui.StudentPrefs;

public class StartJobsTest extends AppTestCase {

    /** Saves a school the way the chooser does, with old details, so that the next start finds it. */
    private void saveOldSchool(String code) {
        // All feature flags are saved as No and both versions as 1.0, so any visible tile or
        // update prompt afterwards must come from the info fetched at start.
        new AppConfig(app).saveSchoolInfo("db", "old name", code, "software/", API,
                "", "2026-2027", "No", "No", "No", "No", "No", "No", "No", "No", "1.0", "1.0", "No", "No");
    }

    /**
     * Checks all eight tiles, each visible exactly when its id is passed; the tile's entry name in
     * the message tells which one failed.
     */
    private static void assertTiles(SchoolPanel panel, int... visible) {
        List<Integer> shown = Arrays.stream(visible).boxed().collect(java.util.stream.Collectors.toList());
        for (int tile : new int[] {R.id.studentlayout, R.id.teacherlayout, R.id.adminlayout, R.id.driverlayout,
                R.id.softwareloginlayout, R.id.parentlayout, R.id.scannerlayout, R.id.biometriclayout}) {
            assertEquals(panel.getResources().getResourceEntryName(tile), shown.contains(tile),
                    panel.findViewById(tile).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aFirstStartPicksASchoolFromTheGroupsListAndOpensItsPanel() {
        launch(SchoolSplash.class);
        SchoolList list = follow(SchoolList.class);
        // The list fills asynchronously, and this group has two schools.
        waitFor("the group's schools", () -> list.schoolList.size() == 2);

        list.findViewById(R.id.select_school_list).performClick();
        ((SearchView) list.schoolDialog.findViewById(R.id.search_view)).setQuery("girls", false);
        RecyclerView schools = list.schoolDialog.findViewById(R.id.school_list);
        assertEquals(1, schools.getAdapter().getItemCount());
        assertEquals("Baba Girls College", text(row(schools, 0), R.id.school_name));
        // Tapping its card saves that school's code and opens the panel with only the student and
        // teacher tiles.
        row(schools, 0).findViewById(R.id.school_card).performClick();

        SchoolPanel panel = follow(SchoolPanel.class);
        assertEquals("SCH002", new AppConfig(app).getSchoolInfo().get("school_code"));
        assertEquals("Baba Girls College", text(panel, R.id.current_school_name));
        assertTiles(panel, R.id.studentlayout, R.id.teacherlayout);
    }

    @Test
    public void aStartWithASavedSchoolFetchesItsInfoAgainAndOpensThePanel() {
        saveOldSchool("SCH001");
        launch(SchoolSplash.class);
        SchoolPanel panel = follow(SchoolPanel.class);
        // The saved old name is replaced by the server's, and this school enables seven tiles, all
        // but biometric.
        assertEquals("Baba Public School", new AppConfig(app).getSchoolInfo().get("school_name"));
        assertEquals("Baba Public School", text(panel, R.id.current_school_name));
        assertTiles(panel, R.id.studentlayout, R.id.teacherlayout, R.id.adminlayout, R.id.driverlayout,
                R.id.softwareloginlayout, R.id.parentlayout, R.id.scannerlayout);
    }

    @Test
    public void changeSchoolClearsTheSavedSchoolAndTheStoresAndReturnsToTheList() {
        saveOldSchool("SCH001");
        saveStudent();
        app.getSharedPreferences("teacherapp_session", 0).edit().putBoolean("Is Logged In", true).commit();
        SchoolPanel panel = launch(SchoolPanel.class);

        // The toolbar asks for confirmation; after it only SchoolList starts, the panel finishes,
        // and the school info, student login and teacher login flag are all removed.
        panel.findViewById(R.id.apptypetoolbaar).performClick();
        confirm();

        assertStarted(SchoolList.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(panel.isFinishing());
        assertFalse(app.getSharedPreferences("SchoolInformation", 0).getBoolean("Is Logged In", false));
        assertNull(new AppConfig(app).getSchoolInfo().get("school_code"));
        assertFalse(new StudentPrefs(app).isLoggedIn());
        assertFalse(app.getSharedPreferences("teacherapp_session", 0).contains("Is Logged In"));
    }

    @Test
    public void aSchoolTheServerRefusesShowsTheErrorAndSavesNothing() {
        launch(SchoolSplash.class);
        SchoolList list = follow(SchoolList.class);
        waitFor("the group's schools", () -> list.schoolList.size() == 2);
        // Removing the first school on the server after the list loaded makes the info request for
        // its card refused.
        server.data.getAsJsonArray("schools").remove(0);

        list.findViewById(R.id.select_school_list).performClick();
        row(list.schoolDialog.findViewById(R.id.school_list), 0).findViewById(R.id.school_card).performClick();

        waitForToast("No Info About This School");
        assertFalse(app.getSharedPreferences("SchoolInformation", 0).getBoolean("Is Logged In", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        // the tapped school's card, hidden on the tap, shows again to be tapped again
        RecyclerView schools = list.schoolDialog.findViewById(R.id.school_list);
        // The refusal must bring both cards back into view.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, row(schools, i).getVisibility());
        }
        // With the server stopped the tap fails in another way, and the card must still show
        // again.
        server.stop();
        row(schools, 0).findViewById(R.id.school_card).performClick();
        waitFor("the card shown again", () -> row(schools, 0).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStartWithASavedSchoolWithoutTheServerSaysSo() {
        saveOldSchool("SCH001");
        // Without the server a saved school's info cannot be fetched, so the splash shows an error
        // toast.
        server.stop();
        launch(SchoolSplash.class);
        waitForToast("Unable to load school info");
    }

    @Test
    public void aNewerAppVersionOnTheServerShowsTheUpdateDialog() {
        JsonObject school = server.school("SCH001");
        // Version 2.0 on the server is newer than the saved 1.0, so the panel shows the update
        // dialog.
        school.addProperty("version", "2.0");
        saveOldSchool("SCH001");
        launch(SchoolSplash.class);
        follow(SchoolPanel.class);
        assertTrue(shownDialog(AppUpdateDialog.class).isShowing());
    }

    @Test
    public void eachTileOpensItsSubAppsFirstScreen() {
        saveOldSchool("SCH001");
        launch(SchoolSplash.class);
        SchoolPanel panel = follow(SchoolPanel.class);
        // Each pair is a tile id and the first screen its click should start; all clicks go one
        // after another on the same panel.
        Object[][] tiles = {
                {R.id.studentapp, StudentAppLoginAdd.class}, {R.id.teacherapp, TeacherSplash.class},
                {R.id.parentlayout, ParentSplash.class}, {R.id.driverapp, DriverSplash.class},
                {R.id.adminlayout, AdminSplash.class}, {R.id.scannerlayout, AttendanceSplash.class},
                {R.id.softwareloginlayout, SoftwareSplash.class}};
        for (Object[] tile : tiles) {
            panel.findViewById((Integer) tile[0]).performClick();
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) tile[1];
            follow(screen);
        }
    }
}
