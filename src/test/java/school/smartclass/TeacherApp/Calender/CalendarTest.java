/*
 * Opens the teacher calendar and checks that its events and holidays lists, one per tab, fill from
 * the server, and that selecting the second tab moves the pager to page 1. Both adapters are set
 * asynchronously, so the wait covers both before any row is read.
 */
package school.smartclass.TeacherApp.Calender;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.junit.Test;

import school.smartclass.TeacherApp.TeacherTestCase;
import school1.babaschool.R;

public class CalendarTest extends TeacherTestCase {

    @Test
    public void theCalendarListsTheSessionsEventsAndHolidaysOnItsTwoTabs() {
        openCard("Calender");
        StudentCalender calendar = follow(StudentCalender.class);
        RecyclerView events = calendar.findViewById(R.id.event_list);
        RecyclerView holidays = calendar.findViewById(R.id.holiday_list);
        waitFor("the events and holidays", () -> events.getAdapter() != null && holidays.getAdapter() != null);
        // An event row shows the name and then the date, while a holiday row shows the date and
        // then the name.
        assertEquals(Arrays.asList("Independence Day", "15-08-2026"), visibleTexts(row(events, 0)));
        assertEquals(2, rows(events));
        assertEquals(Arrays.asList("25-12-2026", "Christmas"), visibleTexts(row(holidays, 0)));
        assertEquals(2, rows(holidays));

        TabLayout tabs = calendar.findViewById(R.id.tabLayout);
        // Selecting the tab is expected to move the ViewPager, which shows the tabs are linked to
        // the pager.
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) calendar.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
