/*
 * Opens the activity's shared reply dialog when a row's reply button is tapped. It loads the
 * write-reply layout into the dialog, makes the window full width and centred, and hands the
 * submit button to an EmptyComplaintClickListener with the activity and the reply text field.
 */
package school.smartclass.TeacherApp.ComplaintReply;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import complaint.EmptyComplaintClickListener;

import school1.babaschool.R;

public class ReplyClickListener implements View.OnClickListener{
    public final Student_Complaint_Reply.ReplyAdapter adapter;
    public ReplyClickListener(Student_Complaint_Reply.ReplyAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The same Dialog object serves every row, so the layout is set again on each tap and the
        // lookups below find the views of this fresh layout.
        adapter.owner.replyDialog.setContentView(R.layout.teacher_app_complaint_reply_write);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings; only width,
        // height and gravity are changed.
        layoutParams.copyFrom(adapter.owner.replyDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        adapter.owner.replyDialog.getWindow().setAttributes(layoutParams);
        EditText replyText = adapter.owner.replyDialog.findViewById(R.id.write_student_complaint_reply);
        Button replySubmit = adapter.owner.replyDialog.findViewById(R.id.submit_complaint_reply);
        replySubmit.setOnClickListener(new EmptyComplaintClickListener(adapter.owner, replyText));
        adapter.owner.replyDialog.create();
        adapter.owner.replyDialog.show();
    }
}
