/*
 * Cancels the dialog whose button was clicked; the activity handed to the constructor is not
 * stored.
 */
package parentapp;

import android.content.DialogInterface;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;

public class CancelDialogListener implements DialogInterface.OnClickListener{
    public CancelDialogListener(ParentAppLoginAdd activity) {

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
