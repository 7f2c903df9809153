package school.smartclass.TeacherApp.Gallery.Video;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.GalleryItem;

import com.android.volley.Response;

public class GalleryResponseListener implements Response.Listener {
    public final Video_List activity;

    public GalleryResponseListener(Video_List activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res=(String)response;
        GalleryItem  item;
        Log.e("GalleryResponse: ",res);
        try {
            JSONObject jsonObject=new JSONObject(res);
            String status=jsonObject.getString("result");
            Log.e("status: ",status);
            if (status.equalsIgnoreCase("ok"))
            {
                JSONArray array;
                activity.loader.progressHud.dismiss();
                array=jsonObject.getJSONArray("data_info");
                for (int i=0;i<array.length();i++)
                {
                    JSONObject jsonObject1=array.getJSONObject(i);
                    // only entries of the folder this screen was opened for
                    if (jsonObject1.getString("gallery_name").equalsIgnoreCase(activity.folderName))
                    {
                        item=new GalleryItem();
                        item.galleryDate=jsonObject1.getString("gallery_date");
                        item.galleryName=jsonObject1.getString("gallery_name");
                        item.image=jsonObject1.getString("gallery_image");
                        item.galleryType=jsonObject1.getString("gallery_type");
                        item.thumbnail=jsonObject1.getString("thumbnail");
                        item.videoLink=jsonObject1.getString("video_link");
                        item.videoTitle=jsonObject1.getString("video_title");
                        activity.galleryItems.add(item);
                    }
                }
                Video_List.VideoAdapter adapter=activity.new VideoAdapter(activity.galleryItems,activity.getApplicationContext());
                activity.recyclerView.setAdapter(adapter);
            }
            else
            {
                activity.loader.progressHud.dismiss();
            }
        } catch (JSONException e) {
            activity.loader.progressHud.dismiss();
            e.printStackTrace();
        }
    }
}
