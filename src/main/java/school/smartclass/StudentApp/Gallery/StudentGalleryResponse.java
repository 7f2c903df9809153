/*
 * Parses the folder-list reply for StudentGallery, turning every data_info entry into a
 * GalleryItem appended to the activity's galleries list. It then attaches a new GalleryAdapter
 * over that list. The progress HUD is hidden on the success, non-ok and parse-failure paths.
 */
package school.smartclass.StudentApp.Gallery;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.GalleryItem;

public class StudentGalleryResponse implements Response.Listener<String> {

    public final StudentGallery studentGallery;

    public StudentGalleryResponse(StudentGallery tecaher_dashboard) {
        studentGallery=tecaher_dashboard;
    }

    @Override
    public void onResponse(String response) {
        try {
            String gallery_response=response;
            Log.e("GalleryResponse: ",gallery_response);
            JSONObject gallery_reply=new JSONObject(gallery_response);
            String result=gallery_reply.getString("result");
            Log.e("status: ",result);
            // The check ignores case, so "OK" counts as success; any other result only hides the
            // HUD, leaving the list empty with no adapter.
            if(result.equalsIgnoreCase("ok")) {
                studentGallery.loader.hideProgress();
                JSONArray data_info=gallery_reply.getJSONArray("data_info");
                // Unlike the folder-image reply, entries are not filtered: a reply with three
                // entries yields three rows, in reply order.
                for (int i=0;i<data_info.length();i++){
                    JSONObject gallery_info=data_info.getJSONObject(i);
                    GalleryItem image=new GalleryItem();
                    image.galleryDate=gallery_info.getString("gallery_date");
                    image.galleryName=gallery_info.getString("gallery_name");
                    image.galleryImage=gallery_info.getString("gallery_image");
                    image.galleryType=gallery_info.getString("gallery_type");
                    image.thumbnail=gallery_info.getString("thumbnail");
                    studentGallery.galleries.add(image);
                }
                StudentGallery.GalleryAdapter imageAdapter=studentGallery.new GalleryAdapter(studentGallery.galleries,studentGallery.getApplicationContext());
                studentGallery.galleryList.setAdapter(imageAdapter);

            }else{
                studentGallery.loader.hideProgress();

            }
        } catch (JSONException e) {
            // A missing key in any entry ends up here after earlier entries were appended but
            // before the adapter is set, so no rows appear.
            studentGallery.loader.hideProgress();
            e.printStackTrace();
        }

    }
}
