/*
 * Runs when the first remove dialog is confirmed. It records the tapped row's student id on the
 * activity, then opens a second, non-cancelable dialog whose Yes button hands that id and the
 * school database name to LogoutClickListener.
 */
package school.smartclass.ParentApp.Add_Login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import parentapp.CancelDialogListener;
import parentapp.LogoutClickListener;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener deleteClick;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The position comes from the DeleteClickListener, so it indexes the adapter's students
        // list as it was when that row's view was built.
        deleteClick.adapter.parentApp().selectedStudentId = deleteClick.adapter.students.get(deleteClick.position).studentId;

        ParentAppLoginAdd add = deleteClick.adapter.parentApp();

        String logoutUrl = add.selectedStudentId;
        String schoolDbName =  add.schoolDbName;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(add);

        alertDialogBuilder.setMessage("Do you really want to remove?")
                .setCancelable(false)
                .setPositiveButton("Yes", new LogoutClickListener(add,logoutUrl,schoolDbName)).setNegativeButton("No", new CancelDialogListener(add));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClick = deleteClickListener;
    }
}
