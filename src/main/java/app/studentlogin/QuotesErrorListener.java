/*
 * Error callback for the quotes request that does nothing, so a failure produces no message.
 */
package app.studentlogin;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuotesErrorListener implements Response.ErrorListener {
    public QuotesErrorListener(StudentAppLoginAdd activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
