/*
 * Handles a failed leave submission by logging the error and closing the Leave screen's progress
 * dialog, which leaves the form open for another try.
 */
package dorbetix;

import android.util.Log;

import school.smartclass.StudentApp.Leave.Leave;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LeaveSubmitErrorListener implements Response.ErrorListener{
    public final Leave leave;
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("onResponse: ", error.toString());
        leave.progressLoader.dialog.dismiss();
    }
    public LeaveSubmitErrorListener(Leave leave)
    {
        this.leave = leave;
    }
}
