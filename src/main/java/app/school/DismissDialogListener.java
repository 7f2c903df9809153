package app.school;

import android.view.View;

import school.smartclass.SchoolDashboard.SchoolList;

/**
 * Click handler that closes SchoolList's schoolDialog; the field is read at click time, not at
 * construction.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final SchoolList schoolList;

    public DismissDialogListener(SchoolList schoolList) {
        this.schoolList = schoolList;
    }

    @Override
    public void onClick(View v) {
        schoolList.schoolDialog.dismiss();
    }
}
