/*
 * Covers the leave form and the list of the student's applications against the stub server. The
 * first test fills both dates, the reason and a gallery photo, sends the form, then finds the
 * application in the list and downloads and opens its photo. The second checks that a form lacking
 * a date is refused with a field error and nothing reaches the server. Native graphics mode gives
 * the decoded photo real dimensions.
 */
package school.smartclass.StudentApp.Leave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import school.smartclass.StudentApp.Profile.GalleryPictures;
import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.ImageViwer;
import school1.babaschool.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveTest extends LoggedInStudent {

    @Test
    public void anApplicationWithDatesReasonAndPhotoIsSentAndListedWithItsPhoto() throws Exception {
        openPanel("Leave");
        Leave leave = follow(Leave.class);
        // pickDate takes a zero-based month, so month 0 shows as 01 and month 10 as 11 in the
        // day-month-year text.
        pickDate(leave.fromDateText, 2027, 0, 20);
        pickDate(leave.toDateText, 2027, 10, 2);
        assertEquals("20-01-2027", leave.fromDateText.getText().toString());
        assertEquals("02-11-2027", leave.toDateText.getText().toString());
        leave.leaveReasonText.setText("Sister's wedding");
        leave.attachmentView.performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries the URI of a 60 by 80 picture added to the device's pictures.
        shadowOf(leave).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(GalleryPictures.add(new File(app.getCacheDir(), "DCIM/letter.jpg"), 60, 80)));
        leave.findViewById(R.id.submit_leave).performClick();
        waitForToast("Application Send SuccessFully...");
        follow(Student_Dashboard.class);
        // The sent record is found by its reason, and its dates and student name must match the
        // form and the logged-in student.
        JsonObject sent = stored("student_leave_applications", "leave_reason", "Sister's wedding");
        assertEquals("20-01-2027 02-11-2027 Asha Verma", sent.get("leave_from_date").getAsString() + " "
                + sent.get("leave_to_date").getAsString() + " " + sent.get("student_name").getAsString());

        leave.findViewById(R.id.leave_application_list).performClick();
        Leave_Application_List list = follow(Leave_Application_List.class);
        // The seeded approved application comes first and the new one second, still pending.
        waitFor("the applications", () -> rows(list.recyclerView) == 2);
        assertEquals("Approved Status:Approved", text(row(list.recyclerView, 0), R.id.applicant_status));
        View mine = row(list.recyclerView, 1);
        assertEquals("From Date:20-01-2027", text(mine, R.id.applicant_from_date));
        assertEquals("Approved Status:Pending", text(mine, R.id.applicant_status));
        // The first tap fetches the photo through Download_Manager and the second opens it; the
        // viewer shows it at its original 60 by 80 size.
        mine.findViewById(R.id.leave_application_download).performClick();
        follow(Download_Manager.class);
        waitFor("the photo", () -> downloaded("leave_STU101_1.jpg").length() > 0);
        mine.findViewById(R.id.leave_application_download).performClick();
        ImageViwer viewer = follow(ImageViwer.class);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) viewer.findViewById(R.id.image_view)).getDrawable();
        assertEquals(60, shown.getBitmap().getWidth());
        assertEquals(80, shown.getBitmap().getHeight());
    }

    @Test
    public void anApplicationWithoutItsDatesIsNotSent() {
        Leave leave = launch(Leave.class);
        leave.leaveReasonText.setText("Fever");
        // With only a reason, submitting sets an error on the from-date field; once a from date is
        // picked the error moves to the to-date field, and the server keeps its single seeded
        // application.
        leave.findViewById(R.id.submit_leave).performClick();
        assertEquals("Select the from date", leave.fromDateText.getError().toString());
        pickDate(leave.fromDateText, 2027, 0, 20);
        leave.findViewById(R.id.submit_leave).performClick();
        assertEquals("Select the to date", leave.toDateText.getError().toString());
        assertEquals(1, server.data.getAsJsonArray("student_leave_applications").size());
    }
}
