/*
 * Volley error listener for Student_Penalty's request. On any failure it only dismisses the
 * progress HUD of the screen's loading dialog and shows no message.
 */
package penaltydata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.StudentApp.Penalty.Student_Penalty;

// The penalty list request failed: stop the screen's "Please wait".
public class ResponseErrorHandler implements Response.ErrorListener {

    public final Student_Penalty activity;

    public ResponseErrorHandler(Student_Penalty activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.hud.dismiss();
    }
}
