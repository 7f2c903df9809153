/*
 * Handles the No button of the first remove-student dialog by starting ParentAppLoginAdd again,
 * reaching the activity through the DeleteClickListener's adapter.
 */
package school.smartclass.ParentApp.Add_Login;

import android.content.DialogInterface;
import android.content.Intent;

public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener deleteClick;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The application context only builds the Intent; the launch itself goes through the
        // activity.
        Intent i = new Intent(deleteClick.adapter.parentApp().getApplicationContext(), ParentAppLoginAdd.class);
        deleteClick.adapter.parentApp().startActivity(i);
    }

    public CancelDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClick = deleteClickListener;
    }
}
