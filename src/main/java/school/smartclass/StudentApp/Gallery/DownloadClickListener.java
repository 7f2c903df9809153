/*
 * Queues a system download of one gallery image when its download icon is tapped, taking the image
 * URL from the adapter's list at the position captured when the row was bound.
 */
package school.smartclass.StudentApp.Gallery;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final GalleryImages.ImageAdapter adapter; public final int position;
    public DownloadClickListener(GalleryImages.ImageAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {

        DownloadManager downloadManager= (DownloadManager) adapter.outer.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri= Uri.parse(adapter.images.get(position).galleryImage);

        DownloadManager.Request request=new DownloadManager.Request(uri);
        // Keeps the download notification visible during the transfer and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);


    }
}
