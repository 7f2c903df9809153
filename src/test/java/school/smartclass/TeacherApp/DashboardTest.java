/*
 * Covers the teacher dashboard: its navigation header, the ordered list of panel cards, the screen
 * or web page each card opens, how a recycled card is rebound, the profile screen and logout. A
 * card either starts a screen of its own or starts TeacherPanelWebview with a page path and a
 * heading as extras. nextStarted is read after each click, so each card in the two tables is
 * checked against the intent it alone produced.
 */
package school.smartclass.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.teacher.AppPreferences;
import school.smartclass.SchoolDashboard.SchoolPanel;
import school.smartclass.TeacherApp.Calender.StudentCalender;
import school.smartclass.TeacherApp.Complaint.ComplaintDashBoard;
import school.smartclass.TeacherApp.Gallery.StudentGallery;
import school.smartclass.TeacherApp.LeaveResponse.Student_Leave_Response;
import school.smartclass.TeacherApp.TeacherAttendance.Attendance;
import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;
import school.smartclass.TeacherApp.birthday.BirthdayActivity;
import school1.babaschool.R;

public class DashboardTest extends TeacherTestCase {

    @Test
    public void theDashboardShowsTheTeachersPanelsAndEachOpensItsScreen() {
        logIn(EMAIL);
        TeacherDashBoard board = launch(TeacherDashBoard.class);
        View header = ((NavigationView) board.findViewById(R.id.teach_nav_view)).getHeaderView(0);
        // The header shows the id and school saved at log-in, which is why logIn runs before
        // launch.
        assertEquals(EMAIL, text(header, R.id.current_teacher_id));
        assertEquals("Baba Public School", text(header, R.id.current_school_name));

        RecyclerView panels = board.findViewById(R.id.teacher_panel_list);
        List<String> titles = new ArrayList<>();
        // Each card's title is read by position, so the list below checks both which panels exist
        // and their order.
        for (int i = 0; i < panels.getAdapter().getItemCount(); i++) {
            titles.add(text(row(panels, i), R.id.teacher_panel_name));
        }
        assertEquals(Arrays.asList("Profile", "Message", "HomeWork", "Class Work", "My Attend", "Stu. Attend",
                "Student Photo", "Teacher Photo", "Complaint", "Gallery", "Examination", "Weekly Test", "Calender",
                "Birthday", "Notification", "Student Leave", "Time Table", "Fees"), titles);

        // Pairs of a card title and the activity class that clicking it should start.
        Object[][] screens = {{"Profile", TeacherProfile.class}, {"Message", AppMsg.class},
                {"My Attend", Attendance.class}, {"Complaint", ComplaintDashBoard.class},
                {"Gallery", StudentGallery.class}, {"Calender", StudentCalender.class},
                {"Birthday", BirthdayActivity.class}, {"Student Leave", Student_Leave_Response.class}};
        for (Object[] screen : screens) {
            card(board, (String) screen[0]).performClick();
            // Comparing the started component's class name shows which screen the card opened
            // without running that screen.
            assertEquals(((Class<?>) screen[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // Each row holds a card title, the page path expected as webview_link and the heading
        // expected as webview_penal_head.
        String[][] pages = {{"HomeWork", "student_homework/student_homework_add.php", "Home Work"},
                {"Class Work", "student_classwork/student_classwork_add.php", "Class Work"},
                {"Stu. Attend", "student_attendance/student_attendance.php", "Student Attendance"},
                {"Student Photo", "student_photo_document_upload/student_list.php", "Student Photo"},
                {"Teacher Photo", "staff_photo_document_upload/staff_list.php", "Teacher Photo"},
                {"Examination", "examination/examination.php", "Examination"},
                {"Weekly Test", "weekly_test/weekly_test.php", "Weekly Test"},
                {"Notification", "student_notification/notification_add.php", "Notification"},
                {"Time Table", "time_table/time_table.php", "Time Table"},
                {"Fees", "fees/fee_collection.php", "Fees"}};
        for (String[] page : pages) {
            card(board, page[0]).performClick();
            Intent intent = nextStarted();
            assertEquals(TeacherPanelWebview.class.getName(), intent.getComponent().getClassName());
            assertEquals(page[1], intent.getStringExtra("webview_link"));
            assertEquals(page[2], intent.getStringExtra("webview_penal_head"));
        }
    }

    @Test
    public void aCardWithoutAScreenKeepsNoColourOrListenerOfTheCardItWasRecycledFrom() {
        logIn(EMAIL);
        TeacherDashBoard board = launch(TeacherDashBoard.class);
        // A two-title adapter is built directly so that one holder can be bound twice: first to
        // Profile, which has a screen, then to a title with no screen.
        TeacherDashBoard.PanelAdapter adapter = board.new PanelAdapter(board, new ArrayList<>(List.of("Profile", "Teacher Leave")));
        TeacherDashBoard.PanelAdapter.PanelViewHolder card = (TeacherDashBoard.PanelAdapter.PanelViewHolder)
                adapter.onCreateViewHolder(board.findViewById(R.id.teacher_panel_list), 0);
        adapter.onBindViewHolder(card, 0);
        // Binding position 0 first gives the holder Profile's listener and colour, so rebinding it
        // to position 1 must clear both.
        adapter.onBindViewHolder(card, 1);
        assertEquals("Teacher Leave", card.titleView.getText().toString());
        assertFalse(card.cardView.hasOnClickListeners());
        // White is the colour expected on a card with no screen.
        assertEquals(Color.WHITE, card.cardView.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void theProfileShowsTheTeachersDetailsAndNAForWhatIsMissing() {
        // An empty qualification is the missing value that the profile must show as N.A.
        teacher(EMAIL).addProperty("emp_qualification", "");
        openCard("Profile");
        TeacherProfile profile = follow(TeacherProfile.class);
        // All visible texts of the window are gathered, so only the presence of each field is
        // checked, not its place on screen.
        List<String> texts = visibleTexts(profile.getWindow().getDecorView());
        for (String shown : new String[] {"Asha Verma", EMAIL, "9876500011", "12 Station Road, Kanpur",
                "PGT Mathematics", "12-04-1985", "Female", "N.A"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheSchoolPanel() {
        logIn(EMAIL);
        TeacherDashBoard board = launch(TeacherDashBoard.class);
        ((NavigationView) board.findViewById(R.id.teach_nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_teacher_logout, 0);
        // Logout from the drawer menu starts the school panel and finishes the dashboard.
        assertStarted(SchoolPanel.class);
        assertTrue(board.isFinishing());
        // Both the saved id and the logged-in flag must be gone from the preferences after logout.
        assertFalse(new AppPreferences(app).prefs.contains("id"));
        assertFalse(new AppPreferences(app).prefs.getBoolean("Is Logged In", false));
    }
}
