/*
 * On click, marks the complaint field with the error Type Complaint when its text is empty;
 * non-empty text gets no action here. Only the EditText is kept.
 */
package complaint;

import android.view.View;
import android.widget.EditText;

import school.smartclass.TeacherApp.ComplaintReply.Student_Complaint_Reply;

public class EmptyComplaintClickListener implements View.OnClickListener {

    public final EditText complaintText;

    public EmptyComplaintClickListener(Student_Complaint_Reply studentComplaintReply, EditText complaint_text) {
        complaintText = complaint_text;
    }

    @Override
    public void onClick(View v) {
        if (complaintText.getText().toString().equalsIgnoreCase("")) {
            complaintText.setError("Type Complaint");
        }
    }
}
