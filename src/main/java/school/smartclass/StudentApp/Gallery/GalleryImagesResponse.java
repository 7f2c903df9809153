/*
 * Handles the gallery reply for GalleryImages. It parses the JSON, keeps only the entries whose
 * gallery_name matches the open folder, appends them to the activity's images list and attaches a
 * new ImageAdapter. The progress HUD is hidden on the success, non-ok and parse-failure paths.
 */
package school.smartclass.StudentApp.Gallery;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.GalleryItem;

public class GalleryImagesResponse implements Response.Listener<String> {

    public final GalleryImages galleryImages;

    public GalleryImagesResponse(GalleryImages tecaher_dashboard) {
        galleryImages=tecaher_dashboard;
    }

    @Override
    public void onResponse(String response) {
        try {
            String gallery_response=response;
            Log.e("GalleryResponse: ",gallery_response);
            JSONObject gallery_reply=new JSONObject(gallery_response);
            String result=gallery_reply.getString("result");
            Log.e("status: ",result);
            // Only a "result" of "ok", in any case, counts as success; anything else just hides
            // the HUD and leaves the list empty.
            if(result.equalsIgnoreCase("ok")) {
                galleryImages.loader.hideProgress();
                JSONArray data_info=gallery_reply.getJSONArray("data_info");
                for (int i=0;i<data_info.length();i++){
                    JSONObject gallery_info=data_info.getJSONObject(i);
                    // The match ignores case, so a folder opened as "Sports" keeps entries named
                    // "sports"; entries from other folders in the reply are skipped.
                    if(gallery_info.getString("gallery_name").equalsIgnoreCase(galleryImages.folderName)) {
                        GalleryItem image = new GalleryItem();
                        image.galleryDate = gallery_info.getString("gallery_date");
                        image.galleryName = gallery_info.getString("gallery_name");
                        image.galleryImage = gallery_info.getString("gallery_image");
                        image.galleryType=gallery_info.getString("gallery_type");
                        image.thumbnail=gallery_info.getString("thumbnail");
                        galleryImages.images.add(image);
                    }

                }

                GalleryImages.ImageAdapter imageAdapter=galleryImages.new ImageAdapter(galleryImages.images,galleryImages.getApplicationContext());
                galleryImages.imagesList.setAdapter(imageAdapter);

            }else{
                galleryImages.loader.hideProgress();

            }
        } catch (JSONException e) {
            // getString throws when a key is missing, so one incomplete entry ends parsing here:
            // entries added before it stay in the list, but no adapter is set.
            galleryImages.loader.hideProgress();
            e.printStackTrace();
        }

    }
}
