/*
 * After a failed upload, the dialog's ok button reopens the answer screen for the same homework
 * id, leaving the upload screen on the back stack.
 */
package app.homework2;

import android.content.DialogInterface;
import android.content.Intent;

import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;

public class UploadFailureDialogListener implements DialogInterface.OnClickListener {

    public final FileUploadResponseListener uploadListener;

    public UploadFailureDialogListener(FileUploadResponseListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent in = new Intent(uploadListener.activity, HomeworkAnswerActivity.class);
        in.putExtra("homework_id",uploadListener.activity.homeworkId);
        uploadListener.activity.startActivity(in);
    }
}
