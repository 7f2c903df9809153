/*
 * Starts the web view player for the tapped video, passing it the video id, the title and the
 * subject currently held in VideoListActivity.subjectName.
 */
package app.videolist;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import school.smartclass.StudentApp.ImportantVideo.VideoListActivity;
import school.smartclass.StudentApp.ImportantVideo.webviewPlayer1;

public class VideoClickListener implements View.OnClickListener{
    public final VideoAdapter adapter;
    public final int position;

    public VideoClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each tap reads the item through the adapter, so it uses whatever list the adapter holds
        // at that moment, indexed by the position captured at bind time.
        String id = adapter.videos.get(position).id;
        String videotext= adapter.videos.get(position).title;
        Intent intent = new Intent(adapter.context, webviewPlayer1.class);
        Log.e("id", "id" + id);
        intent.putExtra("id", id);
        intent.putExtra("videotext", videotext);
        // the player goes back to this subject's (and chapter's) list
        intent.putExtra("subject_name", VideoListActivity.subjectName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
