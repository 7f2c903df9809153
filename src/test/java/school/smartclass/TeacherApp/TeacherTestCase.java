package school.smartclass.TeacherApp;

import static org.junit.Assert.fail;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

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
        for (JsonElement teacher : server.data.getAsJsonArray("teachers")) {
            if (teacher.getAsJsonObject().get("emp_email").getAsString().equals(email)) {
                return teacher.getAsJsonObject();
            }
        }
        throw new AssertionError("no teacher " + email);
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

    /** Lays out a list so that its rows exist. */
    protected static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The card of the dashboard that shows the title. */
    protected static View card(TeacherDashBoard board, String title) {
        RecyclerView panels = layOut(board.findViewById(R.id.teacher_panel_list));
        for (int i = 0; i < panels.getAdapter().getItemCount(); i++) {
            View row = panels.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.teacher_panel_name)).getText().toString().equals(title)) {
                return row.findViewById(R.id.card_panel);
            }
        }
        fail("no card " + title);
        return null;
    }

    /** The shown view whose text is the given one. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches the picker field and chooses the item of the list that opens. */
    protected static void pick(View field, String item) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(item)) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        fail("no item " + item);
    }

    /** The page that the stub server sends for the URL. */
    protected static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Logs the teacher in, opens the dashboard and clicks the card. */
    protected void openCard(String title) {
        logIn(EMAIL);
        card(launch(TeacherDashBoard.class), title).performClick();
    }
}
