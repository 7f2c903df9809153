/*
 * Starts screens that the app never launches and checks that each shows its fixed content: ten-row
 * lists, a six-slice pie chart, a month title, a reply dialog with validation, a date picker
 * writing into a field, and a web page's file chooser receiving a camera photo. Where one screen
 * leads to another, a button is clicked and follow picks up the activity it started, so the links
 * between these screens are walked too. The local rows helper counts laid-out child views rather
 * than adapter items.
 */
package school.smartclass.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.eazegraph.lib.charts.PieChart;
import org.junit.Test;

import school.smartclass.TeacherApp.AddNotification.AddStudentNotification;
import school.smartclass.TeacherApp.AddNotification.NotificationList;
import school.smartclass.TeacherApp.ComplaintReply.Student_Complaint_Reply;
import school.smartclass.TeacherApp.Examination.Examination_Webview;
import school.smartclass.TeacherApp.StudentAttendance.AttandanceDashBoard;
import school.smartclass.TeacherApp.StudentAttendance.FillAttendance;
import school.smartclass.TeacherApp.StudentAttendance.ShowStudent;
import school.smartclass.TeacherApp.StudentAttendance.DateWiseReport.AttendanceReportDatewise;
import school.smartclass.TeacherApp.StudentAttendance.DateWiseReport.ShowDatewiseReport;
import school.smartclass.TeacherApp.StudentAttendance.MonthlyReport.AttendanceReportMonthly;
import school.smartclass.TeacherApp.StudentAttendance.MonthlyReport.ShowMonthlyStudent;
import school.smartclass.TeacherApp.StudentAttendance.MonthlyReport.ShowStudentAttendance_Monthly;
import school.smartclass.TeacherApp.TeacherNotification.TeachNotification;
import school.smartclass.TeacherApp.TeacherTimeTable.TimeTable;
import school1.babaschool.R;

/** The screens that nothing in the app opens: each starts and shows its (placeholder) content. */
public class UnopenedScreensTest extends TeacherTestCase {

    /**
     * Counts the child views present after layout, which for a RecyclerView are the rows drawn,
     * not every adapter item.
     */
    private static int rows(android.app.Activity screen, int list) {
        return laidOut(screen.findViewById(list)).getChildCount();
    }

    @Test
    public void theStudentAttendanceScreensLeadToTheirListsChartAndCalendar() {
        // One attendance dashboard serves all three branches; each click starts a new chain from
        // the same board.
        AttandanceDashBoard board = launch(AttandanceDashBoard.class);
        board.findViewById(R.id.fill_attendance).performClick();
        follow(FillAttendance.class).findViewById(R.id.fiil_show_student).performClick();
        assertEquals(10, rows(follow(ShowStudent.class), R.id.student_fill_list));

        board.findViewById(R.id.daily_attendance_report).performClick();
        follow(AttendanceReportDatewise.class).findViewById(R.id.date_wise_report).performClick();
        // The date-wise report's chart is expected to hold six slices.
        assertEquals(6, ((PieChart) follow(ShowDatewiseReport.class).findViewById(R.id.piechart)).getData().size());

        board.findViewById(R.id.monthly_attendance_report).performClick();
        follow(AttendanceReportMonthly.class).findViewById(R.id.monthly_report).performClick();
        ShowMonthlyStudent students = follow(ShowMonthlyStudent.class);
        assertEquals(10, rows(students, R.id.monthly_student_list));
        ((RecyclerView) students.findViewById(R.id.monthly_student_list)).getChildAt(0)
                .findViewById(R.id.show_monthly_btn).performClick();
        ShowStudentAttendance_Monthly month = follow(ShowStudentAttendance_Monthly.class);
        // The title must be a word, a hyphen, a space and four digits, such as a month name and a
        // year; the month depends on the clock, so only the shape is checked.
        assertTrue(text(month, R.id.txtview1).matches("\\w+- \\d{4}"));
    }

    @Test
    public void theComplaintRepliesOpenTheReplyDialog() {
        Student_Complaint_Reply replies = launch(Student_Complaint_Reply.class);
        assertEquals(10, rows(replies, R.id.reply_student_list));
        ((RecyclerView) replies.findViewById(R.id.reply_student_list)).getChildAt(0)
                .findViewById(R.id.comp_reply_btn).performClick();
        // replyDialog is read straight from the activity's field, so the row's button must have
        // created and shown it.
        assertTrue(replies.replyDialog.isShowing());
        // Submitting with the reply empty must set an error on the field.
        replies.replyDialog.findViewById(R.id.submit_complaint_reply).performClick();
        assertEquals("Type Complaint", ((EditText) replies.replyDialog.findViewById(R.id.write_student_complaint_reply))
                .getError().toString());
    }

    @Test
    public void theExaminationPageHandsItsFileChooserACameraPhoto() throws Exception {
        Examination_Webview exam = launch(Examination_Webview.class);
        // The test's only check is what photoFromCamera does with the web view's file chooser.
        photoFromCamera(exam, exam.webView);
    }

    @Test
    public void theNotificationAndTimeTableListsShowTheirRows() {
        assertEquals(10, rows(launch(TeachNotification.class), R.id.teach_noti_list));
        assertEquals(10, rows(launch(TimeTable.class), R.id.teach_time_table_list));
    }

    @Test
    public void addingANotificationPicksADateAndOpensTheList() {
        AddStudentNotification add = launch(AddStudentNotification.class);
        // The month passed is zero-based, as in Calendar, so month 6 appears as 07 in the field.
        pickDate(add.findViewById(R.id.notification_date), 2026, 6, 15);
        assertEquals("15-07-2026", text(add, R.id.notification_date));

        add.findViewById(R.id.notification_list).performClick();
        assertEquals(10, rows(follow(NotificationList.class), R.id.notificationlist));
    }
}
