package school.smartclass.StudentApp.Profile;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;

import school.smartclass.AppTestCase;
import school.smartclass.StudentApp.ImportantVideo.StudentImportantVideo;
import school.smartclass.StudentApp.ImportantVideo.webviewPlayer1;
import school.smartclass.StudentApp.StudentTestCase;
import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.VideoLacture.webviewPlayer;
import studentui.StudentPrefs;

/** The school chosen and a student logged in, stored as SchoolList and Student_Login store them. */
public abstract class LoggedInStudent extends AppTestCase {
    public static final String PANELS = "student_app_profile,student_app_homework,student_app_birthday,"
            + "student_app_penalty,student_app_leave,student_app_time_table,student_app_study_material,"
            + "student_app_video_lecture,student_app_live_class,student_app_online_exam,student_app_e_library,"
            + "student_app_important_video,student_app_bus_message,student_app_notification";

    @Before
    public void logIn() {
        saveSchool("SCH001");
        StudentPrefs prefs = new StudentPrefs(app);
        prefs.saveStudent("STU101", "Asha Verma", "10TH", "A", "Science", "Medical", "English", "English", "CBSE", "",
                "Ravi Verma", "Sita Verma", "9800000001", "9800000002", "12 Park Street", "asha123", PANELS,
                "42", "01-01-2011", "student_app", "no", "", "no", "");
        prefs.saveNotifications(new ArrayList<>());
        prefs.saveSubjects(new ArrayList<>(Arrays.asList("English", "Mathematics", "Science")));
        // kept for the whole process: the subjects once loaded, the players' last back press
        StudentImportantVideo.loadState = 0;
        webviewPlayer1.lastBackPressTime = 0;
        webviewPlayer.lastBackPressTime = 0;
    }

    /** Opens the student dashboard and clicks the panel of that name. */
    public void openPanel(String name) {
        StudentTestCase.panel(launch(Student_Dashboard.class), name).performClick();
    }

    /** A file of the app's download folder. */
    public static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Acme Classroom/" + name);
    }
}
