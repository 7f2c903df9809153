/*
 * Volley error callback that cancels the given progress dialog and does nothing else, so the user
 * gets no message about the failure.
 */
package app.school;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.SchoolDashboard.SchoolList;

public class DialogCancelErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public DialogCancelErrorListener(SchoolList schoolList, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        progressDialog.cancel();
    }
}
