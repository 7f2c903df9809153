/*
 * When a Volley request fails, this dismisses the progress HUD held by the video screen's session
 * helper so the loading indicator does not stay up; the error itself is not shown.
 */
package app.videolist;

import school.smartclass.StudentApp.ImportantVideo.StudentImportantVideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VideoErrorListener implements Response.ErrorListener {

    public final StudentImportantVideo video;

    public VideoErrorListener(StudentImportantVideo video) {
        this.video = video;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        video.sessionHelper.hud.dismiss();
    }
}
