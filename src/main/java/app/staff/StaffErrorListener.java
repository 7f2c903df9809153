/*
 * Dismisses the Staff screen's progress dialog when the staff request fails. The error is not
 * read, and nothing is shown to the user.
 */
package app.staff;

import school.smartclass.StudentApp.Staff.Staff;

import t1.p_2;
import t1.t_2;

public class StaffErrorListener implements p_2.a_2 {

    public final Staff staff;
    public  StaffErrorListener(Staff staff){
        this.staff=staff;
    }

    @Override
    public void a(t_2 error) {
        staff.helper.progressDialog.dismiss();
    }
}
