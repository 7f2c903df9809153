/*
 * Logs in, opens StudentCalender and checks its two tabs. The events page lists each name before
 * its date. Selecting the second tab moves the pager to the holidays page, whose rows put the date
 * first.
 */
package school.smartclass.StudentApp.Calender;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import calendar.EventFragment;
import calendar.HolidayFragment;
import school.smartclass.StudentApp.StudentTestCase;

public class StudentCalenderTest extends StudentTestCase {

    /**
     * Returns the first fragment of the wanted type held by the screen's fragment manager, and
     * fails the test when none is attached.
     */
    private <T extends Fragment> T page(StudentCalender calendar, Class<T> type) {
        for (Fragment page : calendar.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void theTabsListTheSchoolsEventsAndHolidaysOfTheSession() {
        logIn();
        StudentCalender calendar = launch(StudentCalender.class);
        assertEquals(2, calendar.tabLayout.getTabCount());
        EventFragment events = page(calendar, EventFragment.class);
        assertEquals(Arrays.asList(Arrays.asList("Independence Day", "15-08-2026"),
                Arrays.asList("Annual Sports Day", "20-12-2026")), rowTexts(events.recyclerView, 2));

        calendar.tabLayout.getTabAt(1).select();
        // Selecting the tab must also move the ViewPager to page 1.
        assertEquals(1, calendar.viewPager.getCurrentItem());
        List<List<String>> holidays = rowTexts(page(calendar, HolidayFragment.class).recyclerView, 2);
        assertEquals(Arrays.asList("25-12-2026", "Christmas"), holidays.get(0));
    }
}
