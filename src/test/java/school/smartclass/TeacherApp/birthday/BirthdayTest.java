/*
 * Tests the birthday card against the stub's student_birthdays array. noBirthdayToday moves every
 * stored date of birth to a day that never occurs, so only records a test adds can match today.
 * The first test adds one student born today and expects one row with name, class and section,
 * date and father's name. The second expects a toast and a return to the dashboard when nobody
 * matches.
 */
package school.smartclass.TeacherApp.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.TeacherApp.TeacherDashBoard;
import school.smartclass.TeacherApp.TeacherTestCase;
import school1.babaschool.R;

public class BirthdayTest extends TeacherTestCase {

    private void noBirthdayToday() {
        for (JsonElement student : server.data.getAsJsonArray("student_birthdays")) {
            // Day 31 of month 02 never occurs, so no existing record matches on any day the test
            // runs.
            student.getAsJsonObject().addProperty("student_dob", "31-02-2015");
        }
    }

    @Test
    public void todaysBirthdaysOfTheSchoolAreListed() {
        // The day and month come from today and the year is fixed, so this row is listed only if
        // the screen matches on day and month alone.
        String today = new SimpleDateFormat("dd-MM", Locale.ROOT).format(new Date()) + "-2015";
        noBirthdayToday();
        JsonObject born = new JsonObject();
        for (String[] field : new String[][] {{"student_name", "Imran Ali"}, {"student_class", "5th"},
                {"student_section", "B"}, {"student_dob", today}, {"student_photo", ""}, {"student_father_name", "Salim Ali"}}) {
            born.addProperty(field[0], field[1]);
        }
        server.data.getAsJsonArray("student_birthdays").add(born);
        openCard("Birthday");
        BirthdayActivity screen = follow(BirthdayActivity.class);
        RecyclerView list = screen.findViewById(R.id.birthday_layout);
        waitFor("the birthdays", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // containsAll ignores order and any extra texts in the row; class and section appear
        // together in the form class (section).
        assertTrue(visibleTexts(row(list, 0))
                .containsAll(Arrays.asList("Imran Ali", "5th (B)", today, "Salim Ali")));
    }

    @Test
    public void aDayWithoutBirthdaysSaysSoAndReturnsToTheDashboard() {
        noBirthdayToday();
        openCard("Birthday");
        BirthdayActivity screen = follow(BirthdayActivity.class);
        follow(TeacherDashBoard.class);
        assertEquals("No Birthday Found..", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
