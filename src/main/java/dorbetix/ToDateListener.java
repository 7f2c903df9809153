/*
 * Writes the date picked for the end of the leave into the form's to-date field as day-month-year,
 * then clears any error on that field.
 */
package dorbetix;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import school.smartclass.StudentApp.Leave.Leave;

public class ToDateListener implements DatePickerDialog.OnDateSetListener{
    public final Leave leave;

    public ToDateListener(Leave leave)
    {
        this.leave=leave;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String month="";
        Log.e("onDateSet: ", String.valueOf(monthOfYear));
        month=String.valueOf(monthOfYear);
        // monthOfYear is zero-based, so 9 to 11 become 10 to 12 without padding, and other months
        // get a literal "-0". Day 12 with monthOfYear 0 gives "12-01-" followed by the year.
        if(month.equalsIgnoreCase("9") || month.equalsIgnoreCase("10") || month.equalsIgnoreCase("11")) {
            leave.toDateText.setText(((dayOfMonth <= 9) ? "0" : "") + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year + "");
        }
        else
        {
            month=String.valueOf(monthOfYear);
            Log.e("onDateSet: ", String.valueOf(dayOfMonth));
            leave.toDateText.setText(((dayOfMonth <= 9) ? "0" : "") + dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year + "");
        }

        // Clears the error that form validation may have set on the field.
        leave.toDateText.setError(null);
    }
}
