/*
 * Click handler set on each video card; its constructor and onClick bodies are empty, so a tap
 * changes nothing.
 */
package school.smartclass.StudentApp.Gallery.Video;

import android.view.View;

public class VideoItemClickListener implements View.OnClickListener {

    public VideoItemClickListener(Video_List.VideoAdapter adapter) {

    }

    @Override
    public void onClick(View v) {

    }

}
