package school.smartclass.StudentApp.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.school.AppConfig;
import school.smartclass.AppTestCase;
import school.smartclass.StudentApp.ImportantVideo.StudentImportantVideo;
import school.smartclass.StudentApp.ImportantVideo.webviewPlayer1;
import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.VideoLacture.webviewPlayer;
import school1.babaschool.R;
import studentui.StudentPrefs;

/** The school chosen and a student logged in, stored as SchoolList and Student_Login store them. */
public abstract class LoggedInStudent extends AppTestCase {
    public static final String PANELS = "student_app_profile,student_app_homework,student_app_birthday,"
            + "student_app_penalty,student_app_leave,student_app_time_table,student_app_study_material,"
            + "student_app_video_lecture,student_app_live_class,student_app_online_exam,student_app_e_library,"
            + "student_app_important_video,student_app_bus_message,student_app_notification";

    @Before
    public void logIn() {
        new AppConfig(app).saveSchoolInfo("baba_public", "Baba Public School", "SCH001", "software/",
                "http://127.0.0.1:18080/api/", "", "2026-2027", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "No", "Yes",
                "1.0", "1.0", "No", "No");
        StudentPrefs prefs = new StudentPrefs(app);
        prefs.saveStudent("STU101", "Asha Verma", "10TH", "A", "Science", "Medical", "English", "English", "CBSE", "",
                "Ravi Verma", "Sita Verma", "9800000001", "9800000002", "12 Park Street", "asha123", PANELS,
                "42", "01-01-2011", "student_app", "no", "", "no", "");
        prefs.saveNotifications(new ArrayList<>());
        prefs.saveSubjects(new ArrayList<>(Arrays.asList("English", "Mathematics", "Science")));
        // Picasso (the video thumbnails) finds the app through its provider
        Robolectric.setupContentProvider(PicassoProvider.class, "school1.babaschool.com.squareup.picasso");
        // kept for the whole process: the subjects once loaded, the players' last back press
        StudentImportantVideo.loadState = 0;
        webviewPlayer1.lastBackPressTime = 0;
        webviewPlayer.lastBackPressTime = 0;
    }

    /** waitFor, the clock going on too (for the libraries that deliver their results after a delay). */
    public static void waitWithClock(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** No dialog shows (the "Please wait" spinner is gone). */
    public static boolean noDialogShows() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** Opens the student dashboard and clicks the panel of that name. */
    public void openPanel(String name) {
        Student_Dashboard dashboard = launch(Student_Dashboard.class);
        RecyclerView panels = dashboard.findViewById(R.id.panel_list);
        for (int i = 0; i < panels.getAdapter().getItemCount(); i++) {
            View row = row(panels, i);
            if (name.equals(((TextView) row.findViewById(R.id.student_panel_name)).getText().toString())) {
                row.findViewById(R.id.card_panel).performClick();
                return;
            }
        }
        throw new AssertionError("no panel " + name);
    }

    /** Runs the next screen that the app starts (passing over Dexter's permission screen), of that class. */
    public <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        while (intent.getComponent() != null && intent.getComponent().getClassName().startsWith("com.karumi.dexter")) {
            intent = nextStarted();
        }
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of a list's row, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A file of the app's download folder. */
    public static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Acme Classroom/" + name);
    }

    /** The first item of the server's data list whose field has that value. */
    public JsonObject stored(String list, String field, String value) {
        for (JsonElement item : server.data.getAsJsonArray(list)) {
            if (value.equals(item.getAsJsonObject().get(field).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
