package school.smartclass.SchoolDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        new AppConfig(app).saveSchoolInfo("db", "old name", code, "software/", "http://127.0.0.1:18080/api/",
                "", "2026-2027", "No", "No", "No", "No", "No", "No", "No", "No", "1.0", "1.0", "No", "No");
    }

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
        waitFor("the group's schools", () -> list.schoolList.size() == 2);

        list.findViewById(R.id.select_school_list).performClick();
        ((SearchView) list.schoolDialog.findViewById(R.id.search_view)).setQuery("girls", false);
        RecyclerView schools = list.schoolDialog.findViewById(R.id.school_list);
        assertEquals(1, schools.getAdapter().getItemCount());
        schools.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        schools.layout(0, 0, 480, 800);
        View card = schools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.school_card);
        assertEquals("Baba Girls College", ((TextView) schools.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.school_name)).getText().toString());
        card.performClick();

        SchoolPanel panel = follow(SchoolPanel.class);
        assertEquals("SCH002", new AppConfig(app).getSchoolInfo().get("school_code"));
        assertEquals("Baba Girls College", ((TextView) panel.findViewById(R.id.current_school_name)).getText().toString());
        assertTiles(panel, R.id.studentlayout, R.id.teacherlayout);
    }

    @Test
    public void aStartWithASavedSchoolFetchesItsInfoAgainAndOpensThePanel() {
        saveOldSchool("SCH001");
        launch(SchoolSplash.class);
        SchoolPanel panel = follow(SchoolPanel.class);
        assertEquals("Baba Public School", new AppConfig(app).getSchoolInfo().get("school_name"));
        assertEquals("Baba Public School", ((TextView) panel.findViewById(R.id.current_school_name)).getText().toString());
        assertTiles(panel, R.id.studentlayout, R.id.teacherlayout, R.id.adminlayout, R.id.driverlayout,
                R.id.softwareloginlayout, R.id.parentlayout, R.id.scannerlayout);
    }

    @Test
    public void changeSchoolClearsTheSavedSchoolAndTheStoresAndReturnsToTheList() {
        saveOldSchool("SCH001");
        new StudentPrefs(app).saveStudent("7", "Asha", "5", "A", "", "", "English", "English", "CBSE", "", "F", "M",
                "1", "2", "Street", "pw", "", "42", "01-01-2015", "student_app", "no", "", "no", "");
        app.getSharedPreferences("teacherapp_session", 0).edit().putBoolean("Is Logged In", true).commit();
        SchoolPanel panel = launch(SchoolPanel.class);

        panel.findViewById(R.id.apptypetoolbaar).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(SchoolList.class.getName(), nextStarted().getComponent().getClassName());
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
        server.data.getAsJsonArray("schools").remove(0);

        list.findViewById(R.id.select_school_list).performClick();
        RecyclerView schools = list.schoolDialog.findViewById(R.id.school_list);
        schools.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        schools.layout(0, 0, 480, 800);
        schools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.school_card).performClick();

        waitFor("the error", () -> "No Info About This School".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.getSharedPreferences("SchoolInformation", 0).getBoolean("Is Logged In", false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewerAppVersionOnTheServerShowsTheUpdateDialog() {
        JsonObject school = server.school("SCH001");
        school.addProperty("version", "2.0");
        saveOldSchool("SCH001");
        launch(SchoolSplash.class);
        follow(SchoolPanel.class);
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog instanceof AppUpdateDialog && dialog.isShowing()));
    }

    @Test
    public void eachTileOpensItsSubAppsFirstScreen() {
        saveOldSchool("SCH001");
        launch(SchoolSplash.class);
        SchoolPanel panel = follow(SchoolPanel.class);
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
