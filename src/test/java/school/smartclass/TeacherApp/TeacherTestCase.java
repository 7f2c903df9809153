package school.smartclass.TeacherApp;

import static org.junit.Assert.fail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;

import app.teacher.AppPreferences;
import school.smartclass.AppTestCase;
import school1.babaschool.R;

/** The teacher app's screens, for the school SCH001 saved as the chooser saves it. */
public abstract class TeacherTestCase extends AppTestCase {
    protected static final String EMAIL = "asha.verma@babapublic.example";

    @Before
    public void chooseTheSchool() {
        saveSchool("SCH001");
    }

    /** The stored teacher of the given email. */
    protected JsonObject teacher(String email) {
        return stored("teachers", "emp_email", email);
    }

    /** Saves the teacher's session as a log-in does. */
    protected void logIn(String email) {
        JsonObject t = teacher(email);
        new AppPreferences(app).saveSession(s(t, "teacher_panel_info"), s(t, "emp_name"), s(t, "emp_email"),
                s(t, "emp_address"), s(t, "emp_mobile"), s(t, "emp_gender"), s(t, "emp_dob"), s(t, "emp_designation"),
                s(t, "emp_qualification"), "", "", s(t, "section"), s(t, "class"), s(t, "emp_id"), s(t, "emp_photo"),
                s(t, "emp_password"));
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The card of the dashboard that shows the title. */
    protected static View card(TeacherDashBoard board, String title) {
        RecyclerView panels = board.findViewById(R.id.teacher_panel_list);
        for (int i = 0; i < rows(panels); i++) {
            if (text(row(panels, i), R.id.teacher_panel_name).equals(title)) {
                return row(panels, i).findViewById(R.id.card_panel);
            }
        }
        fail("no card " + title);
        return null;
    }

    /** Logs the teacher in, opens the dashboard and clicks the card. */
    protected void openCard(String title) {
        logIn(EMAIL);
        card(launch(TeacherDashBoard.class), title).performClick();
    }
}
