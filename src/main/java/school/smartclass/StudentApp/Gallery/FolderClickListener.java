/*
 * Opens the contents of the tapped gallery folder: photo folders go to GalleryImages and every
 * other type goes to Video_List, each receiving the folder name under the "folder_name" extra.
 */
package school.smartclass.StudentApp.Gallery;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import school.smartclass.StudentApp.Gallery.Video.Video_List;

public class FolderClickListener implements View.OnClickListener {
public final StudentGallery.GalleryAdapter adapter;
public final int position;


public FolderClickListener(StudentGallery.GalleryAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
        }

@Override
public void onClick(View view) {


        Intent i;
        // The type match ignores case, so "Photos" and "PHOTOS" both open the image screen; any
        // other value, such as "videos", falls to the else branch.
        if(adapter.galleries.get(position).galleryType.equalsIgnoreCase("photos")) {
        i = new Intent(adapter.outer.getApplicationContext(), GalleryImages.class);
        Log.e("Gallery_name: ",adapter.galleries.get(position).galleryName);
        i.putExtra("folder_name",adapter.galleries.get(position).galleryName);
        }else{
        i = new Intent(adapter.outer.getApplicationContext(), Video_List.class);
        Log.e("Video_Gallery_name: ",adapter.galleries.get(position).galleryName);
        i.putExtra("folder_name",adapter.galleries.get(position).galleryName);
        }

        adapter.outer.startActivity(i);

        }
        }
