/*
 * Opens the complaint dialog for the student at the row's captured position. It reads id, name and
 * class from the adapter's list and loads the write-complaint layout into the dashboard's shared
 * dialog. It then resizes the dialog's window, wires the submit button to a
 * SubmitComplaintClickListener carrying that student's details, and shows the dialog.
 */
package school.smartclass.TeacherApp.Complaint;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import school1.babaschool.R;

public class ComplaintWriteClickListener implements View.OnClickListener {
    public final ComplaintDashBoard.ComplaintAdapter adapter;
    public final int i;

    public ComplaintWriteClickListener(ComplaintDashBoard.ComplaintAdapter complaintAdapter, int i) {
        this.adapter = complaintAdapter;
        this.i = i;
    }

    public void onClick(View view) {
        // The list is read at click time using the position captured when the row was bound.
        String id = (adapter.complaintItems.get(i)).id;
        String name = (adapter.complaintItems.get(i)).name;
        String s_class = (adapter.complaintItems.get(i)).className;
        this.adapter.dashboard.loadingDialog.setContentView(R.layout.teacher_app_complaint_write_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width, height and gravity change below.
        layoutParams.copyFrom(this.adapter.dashboard.loadingDialog.getWindow().getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 17;
        this.adapter.dashboard.loadingDialog.getWindow().setAttributes(layoutParams);
        // The input and submit button belong to the layout just set, so they must be looked up
        // after setContentView; the submit listener takes id, class and name in that order.
        EditText editText = this.adapter.dashboard.loadingDialog.findViewById(R.id.write_student_complaint);
        ((Button) this.adapter.dashboard.loadingDialog.findViewById(R.id.submit_complaint)).setOnClickListener(new SubmitComplaintClickListener(this.adapter, editText, id, s_class, name));
        // The dialog is created before it is shown, after its content and window attributes are in
        // place.
        this.adapter.dashboard.loadingDialog.create();
        this.adapter.dashboard.loadingDialog.show();
    }
}
