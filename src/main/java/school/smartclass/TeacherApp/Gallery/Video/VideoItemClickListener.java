/*
 * Click handler for one card of Video_List.VideoAdapter, holding the adapter and the row position
 * it was bound at.
 */
package school.smartclass.TeacherApp.Gallery.Video;

import android.view.View;

import java.util.Objects;

public class VideoItemClickListener implements View.OnClickListener {
    public final Video_List.VideoAdapter adapter;
    public final int position;

    public VideoItemClickListener(Video_List.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looks up the item at the stored position and throws NullPointerException if that entry
        // is null; it has no other effect.
        Objects.requireNonNull(adapter.items.get(position));
    }
}
