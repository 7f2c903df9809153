/*
 * Tests the time table screen. It opens on today's weekday, and its first load must finish with no
 * dialog left showing. Picking Tuesday then lists that day's two periods with name, subject, time
 * and teacher.
 */
package school.smartclass.StudentApp.TimeTable;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school1.babaschool.R;

public class TimeTableTest extends LoggedInStudent {

    @Test
    public void todayIsChosenFirstAndAnotherDaysPeriodsAreListed() {
        openPanel("Time Table");
        Student_Time_Table table = follow(Student_Time_Table.class);
        // The selector shows the upper-case weekday name from DayOfWeek, e.g. MONDAY, so the
        // expected value follows the run date.
        assertEquals(LocalDate.now().getDayOfWeek().toString(), table.daySelector.getText().toString());
        // Today's answer may come with a dialog, so the test waits until none is shown before
        // picking another day.
        waitFor("today's answer", () -> noDialogShows());

        pick(table.daySelector, "TUESDAY");
        assertEquals("TUESDAY", table.daySelector.getText().toString());
        // Tuesday's periods load after the pick, so the test waits for both rows before checking
        // their text.
        waitFor("Tuesday's periods", () -> rows(table.recyclerView) == 2);
        assertEquals("Period 1", text(row(table.recyclerView, 0), R.id.pname));
        assertEquals("Science", text(row(table.recyclerView, 0), R.id.psubject));
        assertEquals("08:00 to 08:40", text(row(table.recyclerView, 0), R.id.ptime));
        assertEquals("English", text(row(table.recyclerView, 1), R.id.psubject));
        assertEquals("Ms. Das", text(row(table.recyclerView, 1), R.id.pteacher));
    }
}
