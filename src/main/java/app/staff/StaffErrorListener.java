/*
 * Dismisses the Staff screen's progress dialog when the staff request fails. The error is not
 * read, and nothing is shown to the user.
 */
package app.staff;

import school.smartclass.StudentApp.Staff.Staff;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StaffErrorListener implements Response.ErrorListener {

    public final Staff staff;
    public  StaffErrorListener(Staff staff){
        this.staff=staff;
    }

    @Override
    public void a(VolleyError error) {
        staff.helper.progressDialog.dismiss();
    }
}
