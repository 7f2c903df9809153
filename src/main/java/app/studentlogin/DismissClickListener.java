/*
 * Dialog button handler that dismisses its dialog; the activity passed to the constructor is not
 * kept.
 */
package app.studentlogin;

import android.content.DialogInterface;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(StudentAppLoginAdd activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
