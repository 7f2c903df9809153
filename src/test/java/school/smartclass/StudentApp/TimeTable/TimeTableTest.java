package school.smartclass.StudentApp.TimeTable;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.LocalDate;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school1.babaschool.R;

public class TimeTableTest extends LoggedInStudent {

    @Test
    public void todayIsChosenFirstAndAnotherDaysPeriodsAreListed() {
        openPanel("Time Table");
        Student_Time_Table table = open(Student_Time_Table.class);
        assertEquals(LocalDate.now().getDayOfWeek().toString(), table.daySelector.getText().toString());
        waitFor("today's answer", LoggedInStudent::noDialogShows);

        long now = SystemClock.uptimeMillis();
        table.daySelector.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        table.dayChooser.getListView().performItemClick(null, 1, 1);
        assertEquals("TUESDAY", table.daySelector.getText().toString());
        waitFor("Tuesday's periods", () -> rows(table.recyclerView) == 2);
        assertEquals("Period 1", text(row(table.recyclerView, 0), R.id.pname));
        assertEquals("Science", text(row(table.recyclerView, 0), R.id.psubject));
        assertEquals("08:00 to 08:40", text(row(table.recyclerView, 0), R.id.ptime));
        assertEquals("English", text(row(table.recyclerView, 1), R.id.psubject));
        assertEquals("Ms. Das", text(row(table.recyclerView, 1), R.id.pteacher));
    }
}
