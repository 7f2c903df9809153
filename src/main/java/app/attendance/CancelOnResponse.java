package app.attendance;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;

import dialog.MessageDialog;

public class CancelOnResponse implements MessageDialog.WorkerCallback {
    public CancelOnResponse(AttendanceDashBoard attendanceDashBoard) {
    }

    @Override
    public void onCallback(MessageDialog alertDialog) {
        alertDialog.cancel();
    }
}
