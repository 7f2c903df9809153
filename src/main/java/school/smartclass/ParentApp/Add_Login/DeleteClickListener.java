/*
 * Click handler for a row's delete icon. It keeps the row position and the adapter, then shows a
 * first confirmation dialog whose buttons delegate back to this listener.
 */
package school.smartclass.ParentApp.Add_Login;

import android.app.AlertDialog;
import android.view.View;

import school1.babaschool.R;

public class DeleteClickListener implements View.OnClickListener {

    public final int position;

    public final ParentAppLoginAdd.StudentAdapter adapter;

    public DeleteClickListener(ParentAppLoginAdd.StudentAdapter studentAdapter, int i) {
        this.adapter = studentAdapter;
        this.position = i;
    }

    @Override

    public void onClick(View v) {

        //AlartMessage
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.parentApp());

        // set dialog message
        alertDialogBuilder.setMessage("Are you sure, You want To Removed This..?").setIcon(R.drawable.icon);

        // Both button listeners get this instance so they can read position and adapter; Yes leads
        // to a second prompt, and No restarts the list screen.
        alertDialogBuilder.setPositiveButton("yes", new ConfirmDeleteListener(this));
        alertDialogBuilder.setNegativeButton("No", new CancelDeleteListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
}
