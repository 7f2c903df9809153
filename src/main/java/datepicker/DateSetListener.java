/*
 * Writes the date picked for a new student notification into the screen's date field, as
 * dd-MM-yyyy (the way the leave screen's date listeners write theirs).
 */
package datepicker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

import school.smartclass.TeacherApp.AddNotification.AddStudentNotification;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddStudentNotification activity;

    public DateSetListener(AddStudentNotification activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        activity.dateText.setText(String.format(Locale.getDefault(), "%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year));
        activity.dateText.setError(null);
    }
}
