package app.school;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.SchoolDashboard.SchoolList;

/**
 * Error callback for the school-list request: it cancels the progress dialog so the screen is not
 * left blocked, logs the Volley error and shows its text in a short toast.
 */
public class SchoolListErrorListener  implements Response.ErrorListener {
    public final SchoolList schoolList;
    public final ProgressDialog progressDialog;

    public SchoolListErrorListener(SchoolList schoolList, ProgressDialog progressDialog) {
        this.schoolList = schoolList;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        progressDialog.cancel();
        Log.e("onErrorResponse: ", volleyError.toString());
        Toast.makeText(schoolList, volleyError.toString(), Toast.LENGTH_SHORT).show();
    }
}
