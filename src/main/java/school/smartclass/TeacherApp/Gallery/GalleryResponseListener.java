package school.smartclass.TeacherApp.Gallery;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.gallery.GalleryItem;

public class GalleryResponseListener implements Response.Listener<String>  {
    public final GalleryImages galleryImages;
    public GalleryResponseListener(GalleryImages galleryImages) {
        this.galleryImages = galleryImages;
    }
    @Override
    public void onResponse(String response) {
        Log.e("GalleryResponse: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status  = jsonObject.getString("result");
            Log.e("status: ", status);
            if(status.equalsIgnoreCase("ok")){
                galleryImages.loader.hud.hideProgress();
                JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                for(int i=0; i<jsonArray.length();i++){
                    JSONObject object =  jsonArray.getJSONObject(i);
                    if(object.getString("gallery_name").equalsIgnoreCase(galleryImages.folderName)){
                        GalleryItem current  = new GalleryItem();
                        current.galleryDate = object.getString("gallery_date");
                        current.galleryName = object.getString("gallery_name");
                        current.galleryImage = object.getString("gallery_image");
                        current.galleryType = object.getString("gallery_type");
                        current.thumbnail = object.getString("thumbnail");
                        galleryImages.folders.add(current);}
                }
                GalleryImages.FolderAdapter folderAdapter = galleryImages.new FolderAdapter(galleryImages.folders,galleryImages.getApplicationContext());
                galleryImages.folderList.setAdapter(folderAdapter);

            }else{
                galleryImages.loader.hud.hideProgress();
            }

        } catch (JSONException e) {
            galleryImages.loader.hud.hideProgress();
            e.printStackTrace();
        }
    }
}
