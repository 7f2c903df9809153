/*
 * Exercises the student dashboard after a real log-in as S101 of school SCH001. It checks that
 * every panel starts its own screen and that web panels load the school's pages with the student's
 * query. It also covers the notification pager, the school's notice and fee notice dialogs, and
 * the birthday poster or greeting. The drawer's contact, support, notification, share and log-out
 * items are tested too, along with the back button. Several tests change the stub server's data
 * before logging in, because the dashboard reads the student record and school data at log-in
 * time.
 */
package school.smartclass.StudentApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.school.info.SupportActivity;
import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import school.smartclass.StudentApp.Attendance.ShowAttendance;
import school.smartclass.StudentApp.BusTracking.bus_tracking;
import school.smartclass.StudentApp.Calender.StudentCalender;
import school.smartclass.StudentApp.ClassWork.Classwork_Subject_List;
import school.smartclass.StudentApp.Complaint.ComplaintDashboard;
import school.smartclass.StudentApp.Fees.WebViewFeeActivity;
import school.smartclass.StudentApp.Gallery.StudentGallery;
import school.smartclass.StudentApp.HomeWork.HomeworkSubjectList;
import school.smartclass.StudentApp.ImportantVideo.StudentImportantVideo;
import school.smartclass.StudentApp.Leave.Leave;
import school.smartclass.StudentApp.LiveClass.StudentLiveClass;
import school.smartclass.StudentApp.Message.BusMessageActivity;
import school.smartclass.StudentApp.Message.MessageActivity;
import school.smartclass.StudentApp.NcertBook.NcertBookActivity;
import school.smartclass.StudentApp.Notification.NotificationActivity;
import school.smartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import school.smartclass.StudentApp.PaymentRequest.PaymentRequestActivity;
import school.smartclass.StudentApp.Penalty.Student_Penalty;
import school.smartclass.StudentApp.Profile.StudentProfile;
import school.smartclass.StudentApp.SchoolInfo.ContactInformation;
import school.smartclass.StudentApp.Staff.Staff;
import school.smartclass.StudentApp.StudentPanelWebview.StudentPanelWebview;
import school.smartclass.StudentApp.StudyMaterial.StudyMaterialSubjectList;
import school.smartclass.StudentApp.TimeTable.Student_Time_Table;
import school.smartclass.StudentApp.VideoLacture.StudentVideoLacture;
import school.smartclass.StudentApp.birthday.BirthdayActivity;
import school.smartclass.TeacherApp.Examination.Examination_Webview;
import school1.babaschool.R;
import studentui.StudentPrefs;

public class StudentDashboardTest extends StudentTestCase {

    /**
     * Matches the student the default log-in brings: S101, class 5, section A, session 2026-2027.
     */
    private static final String STUDENT_QUERY =
            "?database_name=baba_public&session_value=2026-2027&student_id=S101&student_class=5&student_section=A";

    /**
     * Takes the first WebView in the screen's view tree and asks Robolectric for the URL it last
     * loaded.
     */
    private static String loadedUrl(Activity screen) {
        return shadowOf(find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void eachPanelOfTheStudentOpensItsScreen() {
        Student_Dashboard dashboard = logIn();
        assertEquals("Baba Public School", dashboard.getSupportActionBar().getTitle());
        // A LinkedHashMap keeps the panels in the order written, so they are clicked in grid
        // order.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        Object[] pairs = {"Profile", StudentProfile.class, "HomeWork", HomeworkSubjectList.class,
            "Class Work", Classwork_Subject_List.class, "Attendance", ShowAttendance.class,
            "Birthday", BirthdayActivity.class, "Fees", WebViewFeeActivity.class, "Penalty", Student_Penalty.class,
            "Examination", Examination_Webview.class, "Bus Tracking", bus_tracking.class,
            "Complaint", ComplaintDashboard.class, "Gallery", StudentGallery.class, "Faculty", Staff.class,
            "Calendar", StudentCalender.class, "Leave", Leave.class, "Time Table", Student_Time_Table.class,
            "Study Material", StudyMaterialSubjectList.class, "Video Lecture", StudentVideoLacture.class,
            "Live Class", StudentLiveClass.class, "Online Exam", OnlineExamDashboard.class,
            "Library", NcertBookActivity.class, "Important Video", StudentImportantVideo.class,
            "Bus Message", BusMessageActivity.class, "Notification", NotificationActivity.class,
            "Message", MessageActivity.class, "Results", StudentPanelWebview.class};
        // The array alternates name and screen class, so stepping by two pairs them, e.g. i = 0
        // maps "Profile" to StudentProfile.
        for (int i = 0; i < pairs.length; i += 2) {
            screens.put((String) pairs[i], (Class<?>) pairs[i + 1]);
        }
        // There are 25 distinct names, so the grid must hold exactly 25 panels and none may go
        // untested.
        assertEquals(screens.size(), dashboard.rv.getAdapter().getItemCount());
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            panel(dashboard, screen.getKey()).performClick();
            // The panel name is the assertion message, so a failure says which panel started the
            // wrong screen.
            assertEquals(screen.getKey(), screen.getValue().getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void theSchoolsOwnPanelsAndTheFeeAndExaminationPanelsShowTheSchoolsPagesForTheStudent() {
        Student_Dashboard dashboard = logIn();
        panel(dashboard, "Results").performClick();
        StudentPanelWebview results = follow(StudentPanelWebview.class);
        assertEquals("Results", text(results, R.id.student_web_page_head));
        assertEquals(API + "student_panel/results.php" + STUDENT_QUERY, loadedUrl(results));

        panel(dashboard, "Fees").performClick();
        assertEquals(API + "student_fees" + STUDENT_QUERY,
                loadedUrl(follow(WebViewFeeActivity.class)));

        panel(dashboard, "Examination").performClick();
        Examination_Webview examination = follow(Examination_Webview.class);
        // Unlike the other web pages, the examination page's URL carries no session_value.
        assertEquals(API + "student_examination?database_name=baba_public&student_id=S101"
                + "&student_class=5&student_section=A", loadedUrl(examination));
        // Picking this URI in the examination page's file chooser must hand the page a one-element
        // array holding it.
        Uri answerSheet = Uri.parse("content://media/external/images/media/7");
        assertArrayEquals(new Uri[] {answerSheet}, chooseFile(examination, examination.webView, answerSheet));
    }

    @Test
    public void theFacultyPanelListsTheSchoolsStaff() {
        panel(logIn(), "Faculty").performClick();
        Staff staff = follow(Staff.class);
        assertEquals(Arrays.asList(Arrays.asList("Sunita Rao", "Designation:Mathematics Teacher", "sunita@babapublic.example"),
                Arrays.asList("Vikram Das", "Designation:Science Teacher", "vikram@babapublic.example")), rowTexts(staff.staffListView, 2));
    }

    @Test
    public void theNotificationsOfTheSchoolTurnOverAndOpenTheNotificationScreen() {
        // A second notification gives the pager two pages, so it can turn over and show two dots.
        JsonObject second = new JsonObject();
        second.addProperty("database_name", "baba_public");
        second.addProperty("notification", "Fees due by Friday");
        second.addProperty("upload_date", "04-01-2027");
        server.data.getAsJsonArray("student_notifications").add(second);
        Student_Dashboard dashboard = logIn();
        assertTrue(visibleTexts(dashboard.notificationPager).containsAll(
                Arrays.asList("School reopens on Monday", "02-01-2027")));
        // The pager moves to the second page by itself; the test waits instead of swiping.
        waitFor("the second notification", () -> dashboard.notificationPager.getCurrentItem() == 1);
        assertEquals(2, dashboard.dots.length);

        dashboard.notification_box.performClick();
        assertStarted(NotificationActivity.class);
    }

    /**
     * Writes the alert fields into S101's server record before logging in, because the dashboard
     * reads them from the log-in answer. The show value picks the kind of notice, and the block
     * value decides whether the app can go on.
     */
    private Student_Dashboard logInWithNotice(String show, String block) {
        student("S101").addProperty("alert_show", show);
        student("S101").addProperty("alert_app_block", block);
        student("S101").addProperty("alert_message", "Please pay the term fees");
        return logIn();
    }

    /**
     * With blocking off, confirming the notice turns its button into Next and leaves the dashboard
     * open. With blocking on, the button reads Exit and confirming finishes the dashboard.
     */
    @Test
    public void theSchoolsNoticeGoesOnWithNextOrClosesTheAppWhenItBlocksIt() {
        Student_Dashboard dashboard = logInWithNotice("yes", "no");
        SweetAlertDialog notice = shownDialog(SweetAlertDialog.class);
        assertEquals("Important Notice!!", notice.getTitleText());
        assertEquals("Please pay the term fees", notice.getContentText());
        notice.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals("Next", notice.getConfirmText());
        assertFalse(dashboard.isFinishing());

        Student_Dashboard blocked = logInWithNotice("yes", "yes");
        SweetAlertDialog exit = shownDialog(SweetAlertDialog.class);
        assertEquals("Exit", exit.getConfirmText());
        exit.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(blocked.isFinishing());
    }

    /**
     * Without blocking, Pay opens the payment request page and panels still work. With blocking,
     * the dialog ignores cancel and a panel tap starts no activity.
     */
    @Test
    public void theFeeNoticeOffersPaymentAndWhenItBlocksTheAppThePanelsOpenNothing() {
        Student_Dashboard dashboard = logInWithNotice("fees_pay", "no");
        SweetAlertDialog notice = shownDialog(SweetAlertDialog.class);
        assertEquals("Pay Later", notice.getCancelText());
        notice.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(API + "student_payment_request" + STUDENT_QUERY,
                loadedUrl(follow(PaymentRequestActivity.class)));
        panel(dashboard, "Attendance").performClick();
        follow(ShowAttendance.class);

        Student_Dashboard blocked = logInWithNotice("fees_pay", "yes");
        SweetAlertDialog pay = shownDialog(SweetAlertDialog.class);
        assertEquals("Pay Now", pay.getConfirmText());
        // Cancelling must leave the blocking dialog showing.
        pay.cancel();
        assertTrue(pay.isShowing());
        panel(blocked, "Attendance").performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onTheStudentsBirthdayTheSchoolsPosterOrAGreetingShows() {
        // The stored birth date reuses today's day and month, e.g. 07-03 gives "DOB: 07-03-2015",
        // so any run date counts as the birthday.
        String today = new SimpleDateFormat("dd-MM", Locale.getDefault()).format(new Date());
        student("S101").addProperty("student_dob", "DOB: " + today + "-2015");
        logIn();
        // The poster dialog is told apart by its current_images view, and it shows only after the
        // posters load.
        waitFor("the poster", () -> dialogWith(R.id.current_images) != null);
        Dialog poster = dialogWith(R.id.current_images);
        poster.findViewById(R.id.cancel).performClick();
        assertFalse(poster.isShowing());

        // With the posters removed, a fresh log-in must fall back to a SweetAlertDialog titled
        // Happy Birthday.
        server.data.remove("birthday_posters");
        logIn();
        waitFor("the greeting", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                dialog instanceof SweetAlertDialog && "Happy Birthday".equals(((SweetAlertDialog) dialog).getTitleText())));
    }

    /**
     * Calls the dashboard's item handler directly with the menu item, without opening the drawer.
     */
    private static void drawer(Student_Dashboard dashboard, int item) {
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(item));
    }

    @Test
    public void theDrawerOpensContactSupportNotificationsAndShare() {
        Student_Dashboard dashboard = logIn();
        drawer(dashboard, R.id.nav_contact);
        ContactInformation contact = follow(ContactInformation.class);
        // The contact details load asynchronously, so the test waits for the first address line
        // before reading the other fields.
        waitFor("the school's address", () -> "1 School Road".equals(contact.address1View.getText().toString()));
        assertEquals(Arrays.asList("Baba Public School", "Punjab", "141001", "office@babapublic.example"),
                Arrays.asList(contact.schoolNameView.getText().toString(), contact.address2View.getText().toString(),
                        contact.pincodeView.getText().toString(), contact.emailView.getText().toString()));

        // Without school contacts on the server, the contact screen must show a toast instead.
        server.data.remove("school_contacts");
        drawer(dashboard, R.id.nav_contact);
        follow(ContactInformation.class);
        waitForToast("No Information About School...");

        drawer(dashboard, R.id.nav_support);
        follow(SupportActivity.class);
        drawer(dashboard, R.id.nav_noti);
        assertStarted(NotificationActivity.class);
        drawer(dashboard, R.id.nav_share);
        // Share starts a chooser, and the actual share intent is carried in its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nBaba School\nhttps://play.google.com/store/apps/details?id=school1.babaschool",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logOutEndsTheSessionForgetsTheStudentAndOpensTheSavedLogIns() {
        Student_Dashboard dashboard = logIn();
        drawer(dashboard, R.id.nav_logout);
        assertStarted(StudentAppLoginAdd.class);
        assertTrue(dashboard.isFinishing());
        assertFalse(new StudentPrefs(app).isLoggedIn());
        assertEquals(0, savedLogins());
        waitFor("the session's end on the server", () -> !student("S101").has("device"));
    }

    /**
     * Back first asks for confirmation; accepting it leads to the saved log-ins screen and
     * finishes the dashboard.
     */
    @Test
    public void backAsksBeforeLeavingForTheSavedLogIns() {
        Student_Dashboard dashboard = logIn();
        dashboard.onBackPressed();
        confirm();
        assertStarted(StudentAppLoginAdd.class);
        assertTrue(dashboard.isFinishing());
    }
}
