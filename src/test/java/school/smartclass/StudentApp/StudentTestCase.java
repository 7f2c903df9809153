package school.smartclass.StudentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.AppTestCase;

/** The student app's screens, run for a school of the stub server and a student who logs in. */
public abstract class StudentTestCase extends AppTestCase {

    /** The server's record of a student. */
    protected JsonObject student(String id) {
        for (JsonElement student : server.data.getAsJsonArray("students")) {
            if (student.getAsJsonObject().get("student_id").getAsString().equals(id)) {
                return student.getAsJsonObject();
            }
        }
        throw new AssertionError("no student " + id);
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

    /** Lays the list out on a 480x4000 screen, so that each of its rows has a view. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The view of a row of the list. */
    protected static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown texts of each row of the list, once it has the given number of rows. */
    protected static List<List<String>> rows(RecyclerView list, int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        laidOut(list);
        return java.util.stream.IntStream.range(0, count).mapToObj(i -> visibleTexts(row(list, i)))
                .collect(Collectors.toList());
    }

    protected static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown dialog of the given type that was shown last. */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    protected static void assertShownText(View view, String text) {
        assertTrue(text + " in " + visibleTexts(view), visibleTexts(view).contains(text));
    }

    /** The first view of the type in the view tree. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The number of saved log-ins in the app's table new_login_table. */
    protected int savedLogins() {
        if (!app.getDatabasePath("student_data").exists()) {
            return 0;
        }
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("student_data").getPath(), null, 0);
                android.database.Cursor rows = db.rawQuery("SELECT student_id FROM new_login_table", null)) {
            return rows.getCount();
        }
    }

    /** Taps the view of the screen that shows the text (a button of the layout). */
    protected static void tap(android.app.Activity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
