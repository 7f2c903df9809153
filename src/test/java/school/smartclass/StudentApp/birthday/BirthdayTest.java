/*
 * Checks the birthday screen reached from the student dashboard: it lists stored students whose
 * day and month match today, and when none match it shows a toast and returns to the dashboard.
 * The rows are added through stored, so they must be in place before openPanel or launch.
 */
package school.smartclass.StudentApp.birthday;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school.smartclass.StudentApp.Student_Dashboard;
import school1.babaschool.R;

public class BirthdayTest extends LoggedInStudent {

    @Test
    public void todaysBirthdaysAreListedWithTheirPhotos() {
        // Only dd-MM is taken from today and the year is fixed, so the match must ignore the birth
        // year; on 5 March this gives 05-03-2011.
        String today = new SimpleDateFormat("dd-MM", Locale.US).format(new Date()) + "-2011";
        stored("student_birthdays", "student_name", "Meera Shah").addProperty("student_dob", today);
        openPanel("Birthday");
        BirthdayActivity birthdays = follow(BirthdayActivity.class);
        waitFor("the birthdays", () -> rows(birthdays.birthdayList) == 1);
        assertEquals("Meera Shah", text(row(birthdays.birthdayList, 0), R.id.student_name));
        // The class and father name are not set in this test, so they come from the stored row's
        // other fields.
        assertEquals("10TH (B)", text(row(birthdays.birthdayList, 0), R.id.student_class));
        assertEquals(today, text(row(birthdays.birthdayList, 0), R.id.student_dob));
        assertEquals("Anil Shah", text(row(birthdays.birthdayList, 0), R.id.student_father_name));
        ImageView photo = row(birthdays.birthdayList, 0).findViewById(R.id.student_photo);
        waitWithClock("the photo", () -> photo.getDrawable() != null);
    }

    @Test
    public void noBirthdayTodayLeadsBackToTheDashboard() {
        // Day and month 00 can never equal a real date, so neither row matches and the list stays
        // empty.
        stored("student_birthdays", "student_name", "Meera Shah").addProperty("student_dob", "00-00-2011");
        stored("student_birthdays", "student_name", "Kabir Singh").addProperty("student_dob", "00-00-2013");
        launch(BirthdayActivity.class);
        waitForToast("No Birthday Found..");
        follow(Student_Dashboard.class);
    }
}
