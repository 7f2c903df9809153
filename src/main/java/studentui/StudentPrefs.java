/*
 * Stores one student's session in a private preferences file through a shared editor. saveStudent
 * writes the login flag and twenty-four strings, and getStudentDetails reads the same keys back
 * into a map. saveNotifications, saveSubjects and getSubjects keep lists as Gson JSON strings.
 * Every writer commits synchronously, and clear wipes the whole file, flag and lists included. The
 * key list in getStudentDetails must stay in step with the puts in saveStudent, or a field is not
 * saved or is read back as absent.
 */
package studentui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import model.NotificationItem;

// The student app's login session: the logged-in student's details (saved by the login, the
// login check and the parent app's student switch), the school's notifications and the
// student's subjects.
public class StudentPrefs {
    public SharedPreferences prefs;
    /**
     * Shared by every writer; init swaps in a new one.
     */
    public SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public StudentPrefs(Context context) {
        prefs = context.getSharedPreferences("studentapp_session", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    // Called by the screens that save a student, before they do: takes a fresh editor.
    @SuppressLint("CommitPrefEdits")
    public void init() {
        // Puts made on the previous editor and not yet committed are not carried over to the new
        // one.
        editor = prefs.edit();
    }

    public boolean isLoggedIn() {
        // False until saveStudent has run, and false again after clear.
        return prefs.getBoolean("Is Logged In", false);
    }

    public void saveStudent(String studentId, String studentName, String studentClass, String classSection,
                            String classGroup, String classStream, String medium, String shift, String board,
                            String imageUrl, String fatherName, String motherName, String fatherContact,
                            String motherContact, String address, String password, String panelInfo,
                            String schoolRollNo, String dob, String appType, String alertShow,
                            String alertMessage, String alertAppBlock, String otherInfo) {
        editor.putBoolean("Is Logged In", true);
        editor.putString("student_id", studentId);
        editor.putString("student_name", studentName);
        editor.putString("student_class", studentClass);
        editor.putString("Key_student_class_section", classSection);
        editor.putString("student_class_group", classGroup);
        editor.putString("student_class_stream", classStream);
        editor.putString("medium", medium);
        editor.putString("shift", shift);
        editor.putString("board", board);
        // the student's photo: the dashboard and the profile load it from here
        editor.putString("leave_app_panel", imageUrl);
        editor.putString("student_father_name", fatherName);
        editor.putString("student_mother_name", motherName);
        editor.putString("student_father_contact_number", fatherContact);
        editor.putString("student_mother_contact_number", motherContact);
        editor.putString("student_address", address);
        editor.putString("student_password", password);
        editor.putString("student_panel_info", panelInfo);
        editor.putString("school_roll_no", schoolRollNo);
        editor.putString("student_dob", dob);
        editor.putString("app_type", appType);
        editor.putString("alert_show", alertShow);
        editor.putString("alert_message", alertMessage);
        editor.putString("alert_app_block", alertAppBlock);
        editor.putString("student_other_info", otherInfo);
        // commit writes synchronously, so a screen opened right after this reads the new student.
        editor.commit();
    }

    /**
     * Builds a new map on each call, so callers may change it without touching the stored values.
     */
    public HashMap<String, String> getStudentDetails() {
        HashMap<String, String> details = new HashMap<>();
        String[] keys = {"student_id", "student_name", "student_class", "Key_student_class_section",
                "student_class_group", "student_class_stream", "medium", "shift", "board", "leave_app_panel",
                "student_father_name", "student_mother_name", "student_father_contact_number",
                "student_mother_contact_number", "student_address", "student_password", "student_panel_info",
                "school_roll_no", "student_dob", "app_type", "alert_show", "alert_message", "alert_app_block",
                "student_other_info"};
        for (String key : keys) {
            // A key never saved maps to null instead of being left out, so the map always holds
            // all 24 keys; after clear, for example, get("student_name") returns null.
            details.put(key, prefs.getString(key, null));
        }
        return details;
    }

    // the same as getStudentDetails, under the other names that many callers use
    public HashMap<String, String> getDetails() {
        return getStudentDetails();
    }

    public HashMap<String, String> getStudentInfo() {
        return getStudentDetails();
    }

    public HashMap<String, String> load() {
        return getStudentDetails();
    }

    // Read back by the dashboard with Gson and TypeToken<ArrayList<NotificationItem>>.
    public void saveNotifications(ArrayList<NotificationItem> notifications) {
        // Gson turns the list into one JSON array string that replaces any earlier list under this
        // key.
        editor.putString("notification_array", new Gson().toJson(notifications));
        editor.commit();
    }

    public void saveSubjects(ArrayList<String> subjects) {
        editor.putString("subject_array", new Gson().toJson(subjects));
        editor.commit();
    }

    public ArrayList<String> getSubjects() {
        // With no saved subjects the stored value is null, fromJson gives null, and the next step
        // turns that into an empty list; the TypeToken keeps the element type, so the JSON array
        // comes back as ArrayList<String>.
        ArrayList<String> subjects = new Gson().fromJson(prefs.getString("subject_array", null),
                new TypeToken<ArrayList<String>>() {}.getType());
        return subjects != null ? subjects : new ArrayList<String>();
    }

    // Logout and "change school": forget the student.
    public void clear() {
        // Removes every key once committed, including the login flag and both JSON lists, not only
        // the student fields.
        editor.clear();
        editor.commit();
    }
}
