/*
 * Checks the teacher's own attendance screen against marks placed in the stub server's
 * staff_attendance array. mark appends one record per day for staff T01 of baba_public. The first
 * test seeds today and three other days of the current month, one with each status. It expects one
 * of each in the counters, today's status as text and icon, and four calendar events in four
 * colours. The second test expects zeros for an empty month, then makes the endpoint answer with
 * an HTML page and expects a toast asking for the internet.
 */
package school.smartclass.TeacherApp.TeacherAttendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;

import school.smartclass.TeacherApp.TeacherTestCase;
import school1.babaschool.R;

public class AttendanceTest extends TeacherTestCase {

    /**
     * Appends to the live server data, so every call must come before the screen requests the
     * month.
     */
    private void mark(String date, String status) {
        JsonObject mark = new JsonObject();
        mark.addProperty("database_name", "baba_public");
        mark.addProperty("staff_id", "T01");
        mark.addProperty("date", date);
        mark.addProperty("status", status);
        server.data.getAsJsonArray("staff_attendance").add(mark);
    }

    @Test
    public void theMonthShowsEachDaysMarkTheCountsAndTodaysStatus() {
        Date now = new Date();
        // Both parts come from the device clock in yyyy-MM- and dd form, so each mark falls in the
        // month the screen opens on.
        String month = new SimpleDateFormat("yyyy-MM-", Locale.getDefault()).format(now);
        String today = new SimpleDateFormat("dd", Locale.getDefault()).format(now);
        mark(month + today, "P");
        // Removing today from days 01 to 04 always leaves at least three days, so no other mark
        // lands on today; on the 3rd, for example, they are 01, 02 and 04.
        List<String> others = Arrays.asList("01", "02", "03", "04").stream().filter(day -> !day.equals(today))
                .limit(3).collect(Collectors.toList());
        mark(month + others.get(0), "A");
        mark(month + others.get(1), "L");
        mark(month + others.get(2), "P/2");

        openCard("My Attend");
        Attendance screen = follow(Attendance.class);
        // The counters stay empty until the response is handled, so a non-empty present count
        // shows the load is done.
        waitFor("the month", () -> text(screen, R.id.presenttext).length() > 0);
        assertEquals("Present", text(screen, R.id.todayattendance));
        assertEquals(R.drawable.green, shadowOf(((ImageView) screen.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("1", "1", "1", "1"), Arrays.asList(text(screen, R.id.presenttext),
                text(screen, R.id.absenttext), text(screen, R.id.leavetxt), text(screen, R.id.halfdaytxt)));
        List<Integer> colours = ((CompactCalendarView) screen.findViewById(R.id.compactcalendar_view))
                .getEventsForMonth(now).stream().map(Event::getColor).sorted().collect(Collectors.toList());
        // Both lists are sorted, so the test compares one event each of red, gray, yellow and
        // green without depending on event order.
        assertEquals(Arrays.asList(Color.RED, Color.GRAY, Color.YELLOW, Color.GREEN).stream().sorted()
                .collect(Collectors.toList()), colours);
    }

    @Test
    public void aMonthWithoutMarksShowsZerosAndAFailedAnswerAsksForTheInternet() {
        openCard("My Attend");
        Attendance screen = follow(Attendance.class);
        waitFor("the month", () -> text(screen, R.id.presenttext).length() > 0);
        assertEquals(Arrays.asList("0", "0", "0", "0"), Arrays.asList(text(screen, R.id.presenttext),
                text(screen, R.id.absenttext), text(screen, R.id.leavetxt), text(screen, R.id.halfdaytxt)));

        // An HTML body cannot be read as the expected data; loadAttendance is then called directly
        // for a month and year, without reopening the screen.
        server.endpoint("get_staff_attendance", params -> "<html>Service Unavailable</html>");
        screen.loadAttendance("04", "2026");
        waitForToast("Please Turn On Internet Connection");
    }
}
