/*
 * Handles a failed teacher-list request for UpdateTeacherPhoto: it hides the screen's loading HUD,
 * logs the Volley error and shows the error's text in a short toast, leaving the screen open.
 */
package va;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.TeacherApp.Teacher_Photo.UpdateTeacherPhoto;

public class TeacherListErrorListener implements Response.ErrorListener {

    public final UpdateTeacherPhoto activity;

    public TeacherListErrorListener(UpdateTeacherPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.hud.dismiss(); //dismiss loader
        Log.e("onResponseerror: ", error.toString());
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
