/*
 * Seeds the stub server's attendance and holiday lists for S101 and checks ShowAttendance against
 * them. It covers the monthly and yearly totals, the calendar's event colours for today, the two
 * AttendancePieChart screens the cards open, and the totals after scrolling back a month. The
 * @Before method empties both lists, month() appends one record per month, and open() logs in
 * before launching the screen.
 */
package school.smartclass.StudentApp.Attendance;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.eazegraph.lib.models.PieModel;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.StudentApp.StudentTestCase;
import school1.babaschool.R;

public class AttendanceTest extends StudentTestCase {
    private final Calendar today = Calendar.getInstance();
    /**
     * Today's day of the month as two digits, the same key format month() uses for its days.
     */
    private final String day = String.format(Locale.ROOT, "%02d", today.get(Calendar.DAY_OF_MONTH));

    @Before
    public void noAttendanceYet() {
        server.data.add("attendance", new JsonArray());
        server.data.add("school_holidays", new JsonArray());
    }

    /** Adds a month of S101's attendance: the days' statuses as "dd" and status in turn. */
    private void month(Calendar month, String... days) {
        // The arguments pair up as a day then its status. For example, month(today, "01", "A",
        // "05", "P") stores days {"01":"A","05":"P"}, and an odd count fails at days[i + 1].
        JsonObject record = new JsonObject();
        record.addProperty("database_name", "baba_public");
        record.addProperty("session_value", "2026-2027");
        record.addProperty("student_id", "S101");
        record.addProperty("year", String.valueOf(month.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, so March becomes "03".
        record.addProperty("month", String.format(Locale.ROOT, "%02d", month.get(Calendar.MONTH) + 1));
        record.addProperty("intime", "08:55");
        record.addProperty("outtime", "14:10");
        JsonObject statuses = new JsonObject();
        for (int i = 0; i < days.length; i += 2) {
            statuses.addProperty(days[i], days[i + 1]);
        }
        record.add("days", statuses);
        server.data.getAsJsonArray("attendance").add(record);
    }

    private ShowAttendance open() {
        logIn();
        return launch(ShowAttendance.class);
    }

    private static String texts(android.app.Activity screen, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(text(screen, id)).append(' ');
        }
        // Each id's text is followed by a space and trim drops the last one, giving strings such
        // as "1 1 0 0 1".
        return texts.toString().trim();
    }

    @Test
    public void theMonthShowsTodayTheDaysAndTotalsAndTheCardsOpenTheirPieCharts() {
        // The absent day must differ from today, so "02" is used when today is the 1st.
        String other = day.equals("01") ? "02" : "01";
        month(today, other, "A", day, "P");
        Calendar before = (Calendar) today.clone();
        before.add(Calendar.MONTH, -1);
        month(before, "03", "P", "04", "P/2", "05", "L", "06", "P");
        JsonObject holiday = new JsonObject();
        holiday.addProperty("database_name", "baba_public");
        // Formatting today as dd-mm-yyyy makes today a holiday as well, which gives the month its
        // one holiday.
        holiday.addProperty("holiday_date", String.format(Locale.ROOT, "%1$td-%1$tm-%1$tY", today.getTime()));
        holiday.addProperty("holiday_name", "School's day");
        server.data.getAsJsonArray("school_holidays").add(holiday);

        ShowAttendance attendance = open();
        waitFor("the month", () -> "Present".equals(attendance.todayStatusText.getText().toString()));
        // This month has one P, one A, the holiday, and no L or P/2.
        assertEquals("1 1 0 0 1", texts(attendance, R.id.presenttext, R.id.absenttext, R.id.leavetxt,
                R.id.halfdaytxt, R.id.holidaytext));
        // Today carries two events: the green one first, then #FF4BCBE7.
        assertEquals(Arrays.asList(Color.GREEN, Color.parseColor("#FF4BCBE7")), Arrays.asList(
                attendance.calendarView.getEvents(today.getTimeInMillis()).get(0).getColor(),
                attendance.calendarView.getEvents(today.getTimeInMillis()).get(1).getColor()));
        waitFor("the year", () -> attendance.currentyear > 0);
        // The year's present count is 3: today's P plus last month's two P. Last month's P/2
        // counts once as a half day and its L once as leave.
        assertEquals("3 1 1 1 1", texts(attendance, R.id.yeartotalpresenttext, R.id.yeartotalabsenttext,
                R.id.yeartotalleavetxt, R.id.yeartotalhalfday, R.id.yeartotalholidaytext));

        attendance.monthlyCard.performClick();
        AttendancePieChart month = follow(AttendancePieChart.class);
        assertEquals("(1) (1) (0) (0) 2026-2027 08:55 14:10", texts(month, R.id.textpersent,
                R.id.textabsent, R.id.textleave, R.id.texthalfday, R.id.current_session, R.id.intime, R.id.outtime));
        attendance.yearlyCard.performClick();
        AttendancePieChart year = follow(AttendancePieChart.class);
        // The second slice of the yearly chart holds that present total of 3.
        assertEquals(3f, ((PieModel) year.pieChart.getData().get(1)).getValue(), 0f);

        attendance.calendarView.scrollLeft();
        waitFor("the month before", () -> "2".equals(attendance.presentText.getText().toString()));
        // Last month alone gives P on the 3rd and 6th, no absence, and one L and one P/2.
        assertEquals("2 0 1 1", texts(attendance, R.id.presenttext, R.id.absenttext, R.id.leavetxt, R.id.halfdaytxt));
    }

    @Test
    public void aMonthWithoutRecordsShowsNothingAndTheYearCardSaysSo() {
        ShowAttendance attendance = open();
        // With no records the month's counts read "0", and the yearly card only shows a toast.
        waitFor("the month", () -> "0".equals(attendance.presentText.getText().toString()));
        attendance.yearlyCard.performClick();
        assertEquals("No Record Found of Yearly Attendance", ShadowToast.getTextOfLatestToast());
    }
}
