package school.smartclass.StudentApp;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import school.smartclass.AppTestCase;
import school1.babaschool.R;

/** The student app's screens, run for a school of the stub server and a student who logs in. */
public abstract class StudentTestCase extends AppTestCase {

    /** The server's record of a student. */
    protected JsonObject student(String id) {
        return stored("students", "student_id", id);
    }

    /** Types the id and password into the log-in screen and taps the button. */
    protected static void typeLogin(Student_Login login, String id, String password) {
        login.student_id.setText(id);
        login.student_password.setText(password);
        login.student_login_btn.performClick();
    }

    /** Logs a student of the school in through the log-in screen, and returns the dashboard. */
    protected Student_Dashboard logIn(String school, String id, String password) {
        saveSchool(school);
        typeLogin(launch(Student_Login.class), id, password);
        return follow(Student_Dashboard.class);
    }

    protected Student_Dashboard logIn() {
        return logIn("SCH001", "S101", "asha101");
    }

    /** The panel with the name on the dashboard's grid. */
    public static View panel(Student_Dashboard dashboard, String name) {
        for (int i = 0; i < rows(dashboard.rv); i++) {
            View row = row(dashboard.rv, i);
            if (visibleTexts(row).contains(name)) {
                return row.findViewById(R.id.card_panel);
            }
        }
        throw new AssertionError("no panel " + name);
    }

    /** The first view of the type in the view tree. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog that holds the view (a picture dialog of the app's own layout), if any. */
    protected static Dialog dialogWith(int view) {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing() && dialog.findViewById(view) != null)
                .findFirst().orElse(null);
    }

    /** The number of saved log-ins in the app's table new_login_table. */
    protected int savedLogins() {
        if (!app.getDatabasePath("student_data").exists()) {
            return 0;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("student_data").getPath(), null, 0);
                Cursor rows = db.rawQuery("SELECT student_id FROM new_login_table", null)) {
            return rows.getCount();
        }
    }
}
