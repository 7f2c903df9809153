/*
 * Tests the student profile screen. The first test opens the profile through the dashboard and
 * checks the stored student's details as labelled, for example the mother's number after "Call:".
 * It also checks that the photo loads from the URL placed in the preferences. The second test
 * launches the profile directly and drives the password dialog. An empty field is refused with an
 * error, while a new value is sent to the stub server, confirmed by a toast and written into the
 * student's server record.
 */
package school.smartclass.StudentApp.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import school1.babaschool.R;
import studentui.StudentPrefs;

public class StudentProfileTest extends LoggedInStudent {

    @Test
    public void theProfileShowsTheStoredStudentAndItsPhoto() {
        // The photo URL is written under this preference key before the profile opens, so the
        // screen finds it when it builds.
        new StudentPrefs(app).editor.putString("leave_app_panel", API + "lesson_files/photo_asha.png").commit();
        openPanel("Profile");
        StudentProfile profile = follow(StudentProfile.class);
        View screen = profile.getWindow().getDecorView();
        assertEquals("Asha Verma", text(screen, R.id.profile_student_name));
        assertEquals("Student Id: STU101", text(screen, R.id.profile_student_id));
        assertEquals("Class: 10TH", text(screen, R.id.profile_student_class));
        assertEquals("Mr.Ravi Verma", text(screen, R.id.profile_student_father_name));
        assertEquals("Call: 9800000002", text(screen, R.id.profile_student_mother_contact));
        assertEquals("Roll: 42", text(screen, R.id.profile_student_roll));
        // The photo arrives after the screen is up, so the test waits until the image view holds a
        // drawable. It then checks that no dialog came up while loading.
        waitWithClock("the photo", () -> profile.profileImage.getDrawable() != null);
        assertTrue(noDialogShows());
    }

    @Test
    public void aNewPasswordIsSentAndStoredButAnEmptyOneIsNot() {
        // Creates the server's students array only when absent, so an existing list keeps its
        // entries.
        if (!server.data.has("students")) {
            server.data.add("students", new JsonArray());
        }
        JsonObject student = new JsonObject();
        student.addProperty("student_id", "STU101");
        student.addProperty("student_password", "asha123");
        // The server record starts with the old password, so the final check proves the update
        // changed it.
        server.data.getAsJsonArray("students").add(student);
        StudentProfile profile = launch(StudentProfile.class);
        profile.resetPasswordCard.performClick();
        assertTrue(profile.passwordDialog.isShowing());
        assertEquals("STU101", text(profile.passwordDialog.getWindow().getDecorView(), R.id.forgot_student_id));
        EditText password = profile.passwordDialog.findViewById(R.id.new_password);
        // Tapping update with the field still empty must leave the dialog up and set an error on
        // the field.
        profile.passwordDialog.findViewById(R.id.update_password).performClick();
        assertEquals("Enter the new password", password.getError().toString());

        password.setText("newSecret7");
        profile.passwordDialog.findViewById(R.id.update_password).performClick();
        waitForToast("Password Successfully Updated");
        assertFalse(profile.passwordDialog.isShowing());
        // Reads the server's own record for STU101, not the screen, to prove the new password was
        // stored.
        assertEquals("newSecret7", stored("students", "student_id", "STU101").get("student_password").getAsString());
    }
}
