/*
 * Dialog button handler that cancels the dialog it belongs to; the activity passed to the
 * constructor is not kept.
 */
package app.studentlogin;

import android.content.DialogInterface;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(StudentAppLoginAdd studentAppLoginAdd) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
