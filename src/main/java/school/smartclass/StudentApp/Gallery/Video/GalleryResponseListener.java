/*
 * Handles the gallery list reply for Video_List. It parses the JSON, keeps only entries whose
 * gallery_name matches the activity's folderName, and turns each into a GalleryItem in the
 * activity's videoItems. It then sets a new VideoAdapter on the activity's RecyclerView. It reads
 * and writes the activity's public fields directly, so onCreate must set them before the request
 * is queued.
 */
package school.smartclass.StudentApp.Gallery.Video;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.GalleryItem;

public class GalleryResponseListener implements Response.Listener {

    public final Video_List activity;

    public GalleryResponseListener(Video_List activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // The cast holds because Video_List queues this listener on a StringRequest, which
        // delivers the body as a String.
        String videoResponse = (String) response;
        Log.e("GalleryResponse: ", videoResponse);

        try {

            JSONObject mainResponse = new JSONObject(videoResponse);
            String status = mainResponse.getString("result");
            Log.e("status: ", status);

            if (status.equalsIgnoreCase("ok")) {

                activity.progressHelper.hideProgress();

                JSONArray dataArray = mainResponse.getJSONArray("data_info");

                for (int i = 0; i < dataArray.length(); i++) {

                    JSONObject itemDetails = dataArray.getJSONObject(i);
                    String folderName = itemDetails.getString("gallery_name");

                    // The match ignores case, so an entry named "Sports" is kept for folderName
                    // "sports". Entries for other folders are skipped.
                    if (folderName.equalsIgnoreCase(activity.folderName)) {

                        GalleryItem galleryItem = new GalleryItem();

                        // Each getString below throws JSONException when its key is missing, which
                        // jumps to the catch. Items added before that stay in videoItems, but no
                        // adapter is set.
                        galleryItem.galleryDate = itemDetails.getString("gallery_date");
                        galleryItem.galleryName = itemDetails.getString("gallery_name");
                        galleryItem.galleryImage = itemDetails.getString("gallery_image");
                        galleryItem.galleryType = itemDetails.getString("gallery_type");
                        galleryItem.thumbnail = itemDetails.getString("thumbnail");
                        // the video link is required in the response but not stored
                        itemDetails.getString("video_link");
                        galleryItem.videoTitle = itemDetails.getString("video_title");

                        activity.videoItems.add(galleryItem);

                    }

                }

                // VideoAdapter is an inner class, so it is created through the activity instance,
                // and it wraps the same videoItems list object.
                Video_List.VideoAdapter videoAdapter = activity.new VideoAdapter(activity.videoItems, activity.getApplicationContext());
                activity.recyclerView.setAdapter(videoAdapter);

            } else {

                // A non-ok result leaves videoItems empty and sets no adapter, so the list stays
                // blank.
                activity.progressHelper.hideProgress();

            }

        } catch (JSONException e) {

            activity.progressHelper.hideProgress();
            e.printStackTrace();
        }

    }

}
