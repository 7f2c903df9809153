/*
 * Closes the dialog it is attached to and does nothing else; the dashboard passed to the
 * constructor is not kept.
 */
package app.attendance;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CancelOnResponse implements SweetAlertDialog.OnSweetClickListener {
    public CancelOnResponse(AttendanceDashBoard attendanceDashBoard) {
    }

    @Override
    public void onClick(SweetAlertDialog alertDialog) {
        alertDialog.cancel();
    }
}
