/*
 * Robolectric tests of the attendance sub-app run against the test server. They cover a failed
 * then successful login, the dashboard's tiles, and the data-version prompt that downloads users
 * into the local database. They also cover QR scans that show a user and post a mark, the user
 * list, the splash's saved-session check, the drawer logout and the panel webview's URL. Each test
 * drives the screens through SubAppTestCase helpers and reads back the attendanceapp_session
 * preferences, the attendance_data database and the server's JSON store. Tests that need a
 * logged-in user write the session keys directly instead of logging in.
 */
package school.smartclass.AttendanceManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.qrscan.ScanResultListener;
import school.smartclass.AdminLogin.SubAppTestCase;
import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;
import school1.babaschool.R;

public class AttendanceJobsTest extends SubAppTestCase {

    /**
     * Reads the preferences file the attendance screens write, so assertions see what login and
     * logout stored; mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences session() {
        return app.getSharedPreferences("attendanceapp_session", 0);
    }

    /**
     * Hands one barcode to the scanner through ScanResultListener, with rawValue and displayValue
     * both set to the text, then idles so the work the scan queues has run before the caller
     * asserts.
     */
    private static void scan(QRCodeScannerActivity scanner, String text) {
        Barcode code = new Barcode();
        code.rawValue = text;
        code.displayValue = text;
        SparseArray<Barcode> codes = new SparseArray<>();
        codes.put(0, code);
        // One entry at key 0 is a single detection, the Frame.Metadata is left empty, and the
        // final true marks the detector as operational.
        new ScanResultListener(scanner).receiveDetections(new Detector.Detections<>(codes, new Frame.Metadata(), true));
        idle();
    }

    /**
     * The server appends each posted attendance mark here; tests poll its size with waitFor rather
     * than asserting at once.
     */
    private JsonArray marks() {
        return server.data.getAsJsonArray("attendance_marks");
    }

    @Test
    public void theLoginsDashboardDownloadsTheUsersAndTheScannerMarksAScannedUserPresent() {
        // The first attempt uses a wrong password, so the failure toast appears and no activity is
        // started.
        fromPanel(R.id.scannerlayout, AttendanceSplash.class);
        AttendanceLogin login = follow(AttendanceLogin.class);
        type(login, R.id.login_user_id, "gate1");
        type(login, R.id.login_user_password, "nope");
        login.findViewById(R.id.login_button).performClick();
        waitForToast("Failed Try Again....");
        assertNull(shadowOf(app).getNextStartedActivity());

        type(login, R.id.login_user_password, "gate123");
        login.findViewById(R.id.login_button).performClick();
        AttendanceDashBoard dashboard = follow(AttendanceDashBoard.class);
        // A successful login finishes the login screen and stores the server's display name for
        // gate1 in the session.
        assertTrue(login.isFinishing());
        assertEquals("Gate Keeper", session().getString("name", null));
        assertEquals(List.of("QR Code", "Student List"), visibleTexts(laidOut(dashboard.findViewById(R.id.attendance_panel_list))));

        // After login the dashboard prompts for new data; confirming opens the scanner, sets the
        // session flag 1 to false and fills user_list with the server's two users.
        SweetAlertDialog prompt = shownDialog(SweetAlertDialog.class);
        assertEquals("New Data Version Available!", text(prompt.getWindow().getDecorView(), R.id.title_text));
        prompt.findViewById(R.id.confirm_button).performClick();
        QRCodeScannerActivity scanner = follow(QRCodeScannerActivity.class);
        assertFalse(session().getBoolean("1", true));
        SQLiteDatabase db = app.openOrCreateDatabase("attendance_data", 0, null);
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(db, "user_list"));

        // A known code fills the four user fields, speaks the name followed by Is Present, and
        // posts one mark holding the scanned code, the logged-in gate id, the user type and the
        // QR-CODE method.
        scan(scanner, "attendance_STU1");
        assertEquals(List.of("Asha Verma", "User ID : STU1", "[Student]", "Class 5 A"), List.of(
                text(scanner, R.id.user_name), text(scanner, R.id.user_id), text(scanner, R.id.user_type), text(scanner, R.id.user_info)));
        assertEquals("Asha Verma Is Present", shadowOf(scanner.textToSpeech).getLastSpokenText());
        waitFor("the attendance", () -> marks().size() == 1);
        JsonObject mark = marks().get(0).getAsJsonObject();
        assertEquals("attendance_STU1", mark.get("unique_id").getAsString());
        assertEquals("gate1", mark.get("login_user_id").getAsString());
        assertEquals("Student", mark.get("user_type").getAsString());
        assertEquals("QR-CODE", mark.get("attendance_method").getAsString());

        // the same code held before the camera again is not sent twice; a code that is no user's is not shown
        scan(scanner, "attendance_STU1");
        scan(scanner, "some other text");
        scan(scanner, "attendance_EMP7");
        // The count goes from 1 to exactly 2: of the three scans only EMP7 posts, and its type
        // shows as [Staff].
        waitFor("the second attendance", () -> marks().size() == 2);
        assertEquals("attendance_EMP7", marks().get(1).getAsJsonObject().get("unique_id").getAsString());
        assertEquals("[Staff]", text(scanner, R.id.user_type));
    }

    /**
     * Writes a logged-in session straight into preferences, skipping the login screen, with the
     * same id, password and name the server holds for gate1, then launches the dashboard.
     */
    private AttendanceDashBoard loggedInDashboard() {
        session().edit().putString("id", "gate1").putString("password", "gate123").putString("login_key", "K-GATE1")
                .putString("database_name", "baba_public").putString("session_value", "2026-2027").putString("login_user_panel_info", "").putString("name", "Gate Keeper")
                .commit();
        return launch(AttendanceDashBoard.class);
    }

    @Test
    public void theUserListShowsTheDownloadedUsersOrSaysThereAreNone() {
        AttendanceDashBoard dashboard = loggedInDashboard();
        RecyclerView tiles = dashboard.findViewById(R.id.attendance_panel_list);
        // With this session only the Student List tile is visible, not the two tiles shown after a
        // real login.
        assertEquals(List.of("Student List"), visibleTexts(laidOut(tiles)));
        // Opening the list before any download finds no users, so a toast says so and the
        // RecyclerView is left without an adapter.
        row(tiles, 0).findViewById(R.id.card_panel).performClick();
        UserList empty = follow(UserList.class);
        assertEquals("No User Found....", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) empty.findViewById(R.id.user_list)).getAdapter());

        // Setting flag 1 back to true makes the relaunched dashboard prompt again; confirming
        // downloads the users for the list that follows.
        session().edit().putBoolean("1", true).commit();
        dashboard = launch(AttendanceDashBoard.class);
        shownDialog(SweetAlertDialog.class).findViewById(R.id.confirm_button).performClick();
        follow(QRCodeScannerActivity.class);
        UserList list = launch(UserList.class);
        List<String> rows = visibleTexts(laidOut(list.findViewById(R.id.user_list)));
        // Rows show each user's index before the name, so the first row reads 0 Asha Verma;
        // containsAll allows for the type and class texts also in each row.
        assertTrue(rows.toString(), rows.containsAll(List.of("0 Asha Verma", "STU1", "1 Ravi Kumar", "EMP7")));
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertEquals(List.of("Student", "Class 5 A"),
                List.of(text(row(list.recyclerView, 0), R.id.user_type), text(row(list.recyclerView, 0), R.id.user_info)));
    }

    @Test
    public void theSplashLogsInAgainWithTheSavedSessionOrAsksForTheLogin() {
        // With flag 1 set and valid saved credentials, the splash logs in by itself and stores the
        // login key the server returns.
        session().edit().putBoolean("1", true).putString("id", "gate1").putString("password", "gate123")
                .putString("database_version", "3").commit();
        launch(AttendanceSplash.class);
        follow(AttendanceDashBoard.class);
        assertEquals("K-GATE1", session().getString("login_key", null));

        // A stale password is refused by the server, so the splash opens the login screen and asks
        // the user to log in again.
        session().edit().putBoolean("1", true).putString("password", "changed").commit();
        launch(AttendanceSplash.class);
        assertStarted(AttendanceLogin.class);
        assertEquals("Please Login Again....", ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails, which gives a different toast but still opens
        // the login screen.
        server.stop();
        launch(AttendanceSplash.class);
        assertStarted(AttendanceLogin.class);
        assertEquals("Failed Try Again....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDrawersLogoutForgetsTheSession() {
        AttendanceDashBoard dashboard = loggedInDashboard();
        // The logout item is selected directly without opening the drawer; it returns to the
        // school panel and removes the saved id.
        dashboard.onNavigationItemSelected(
                ((com.google.android.material.navigation.NavigationView) dashboard.findViewById(R.id.attendance_nav_view))
                        .getMenu().findItem(R.id.nav_teacher_logout));
        assertStarted(school.smartclass.SchoolDashboard.SchoolPanel.class);
        assertNull(session().getString("id", null));
    }

    @Test
    public void thePanelWebviewLoadsThePanelThatItIsGivenForTheLoggedInUser() throws Exception {
        // Only the id and email are written here; the database name and session value in the
        // expected URL are not set by this test.
        session().edit().putString("id", "gate1").putString("email", "gate@school.example").commit();
        Intent intent = new Intent(app, AttendancePanelWebview.class)
                .putExtra("webview_link", "monthly_report").putExtra("webview_penal_head", "Monthly Report");
        AttendancePanelWebview panel = launch(AttendancePanelWebview.class, intent);
        assertEquals("Monthly Report", text(panel, R.id.attendance_panel_webview_head));
        String url = shadowOf((WebView) panel.findViewById(R.id.attendance_panel_webview_webview)).getLastLoadedUrl();
        // The URL is the extra webview_link appended to the webview path, with the database name,
        // session id as emp_id, session value and email as query parameters.
        assertEquals(API + "attendance_app_webview/monthly_report"
                + "?database_name=baba_public&emp_id=gate1&session_value=2026-2027&emp_mail=gate@school.example", url);
        // Fetching the loaded URL checks that the server serves the requested panel.
        assertTrue(fetch(url).contains("Attendance panel: monthly_report"));
    }
}
