/*
 * Opens the contents of a tapped gallery folder. The "photos" type, in any case, opens
 * GalleryImages; every other type, including an empty one, opens Video_List. Both get the folder's
 * name under "folder_name", the key GalleryImages reads.
 */
package school.smartclass.TeacherApp.Gallery;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import school.smartclass.TeacherApp.Gallery.Video.Video_List;

public class StudentFolderClickListener implements View.OnClickListener{
    public final StudentGallery.StudentFolderAdapter folderAdapter;
    public final int position;

    public StudentFolderClickListener(StudentGallery.StudentFolderAdapter folderAdapter, int position) {
        this.folderAdapter = folderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only an exact "photos" match, ignoring case, chooses the image screen.
        if (folderAdapter.folders.get(position).galleryType.equalsIgnoreCase("photos")){
            intent = new Intent(folderAdapter.studentGallery.getApplicationContext(), GalleryImages.class);
            Log.e("Gallery_name: ", folderAdapter.folders.get(position).galleryName);
            intent.putExtra("folder_name", folderAdapter.folders.get(position).galleryName);
        }else {
            intent = new Intent(folderAdapter.studentGallery.getApplicationContext(), Video_List.class);
            Log.e("Video_Gallery_name: ", folderAdapter.folders.get(position).galleryName);
            intent.putExtra("folder_name", folderAdapter.folders.get(position).galleryName);
        }
        // The activity is started from the gallery activity held by the adapter, not from the
        // application context used to build the intent.
        folderAdapter.studentGallery.startActivity(intent);
    }
}
