/*
 * Error listener for video-list requests that accepts either the student or the teacher video-list
 * screen. It keeps neither, and its error callback leaves the screen unchanged.
 */
package app.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.StudentApp.Gallery.Video.Video_List;

public class VideoListErrorListener implements Response.ErrorListener {

    public VideoListErrorListener(Video_List video_list) {

    }

    // the teacher app's video list, which errors alike
    public VideoListErrorListener(school.smartclass.TeacherApp.Gallery.Video.Video_List video_list) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
