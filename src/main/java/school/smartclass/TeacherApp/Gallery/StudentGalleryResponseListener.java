package school.smartclass.TeacherApp.Gallery;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.gallery.GalleryItem;

public class StudentGalleryResponseListener implements Response.Listener<String>  {
    public final StudentGallery gallery;
    public StudentGalleryResponseListener(StudentGallery gallery) {
        this.gallery = gallery;
    }
    @Override
    public void onResponse(String response) {
        Log.e("GalleryResponse: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status  = jsonObject.getString("result");
            Log.e("status: ", status);
            if(status.equalsIgnoreCase("ok")){
                gallery.loader.hud.hideProgress();
                JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                for(int i=0; i<jsonArray.length();i++){
                    JSONObject object =  jsonArray.getJSONObject(i);
                    GalleryItem current  = new GalleryItem();
                    current.galleryDate = object.getString("gallery_date");
                    current.galleryName = object.getString("gallery_name");
                    current.galleryImage = object.getString("gallery_image");
                    current.galleryType = object.getString("gallery_type");
                    current.thumbnail = object.getString("thumbnail");
                    gallery.folders.add(current);}
                StudentGallery.StudentFolderAdapter studentFolderAdapter = gallery.new StudentFolderAdapter(gallery.folders,gallery.getApplicationContext());
                gallery.folderList.setAdapter(studentFolderAdapter);
            }else{
                gallery.loader.hud.hideProgress();
            }

        } catch (JSONException e) {
            gallery.loader.hud.hideProgress();
            e.printStackTrace();
        }
    }
}
