/*
 * Opens a full-width preview dialog for the tapped image and loads the image with Glide. The
 * dialog and its views are stored on the GalleryImages activity, which is the object the load and
 * dismiss listeners receive.
 */
package school.smartclass.StudentApp.Gallery;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import app.gallery.GalleryDismissClickListener;
import app.gallery.GalleryImageLoadListener;

import school1.babaschool.R;

public class ImagePreviewClickListener implements View.OnClickListener {

    public final GalleryImages.ImageAdapter adapter;
    public final int position;
    public ImagePreviewClickListener(GalleryImages.ImageAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {


                GalleryImages activity=adapter.outer;
                String url=adapter.images.get(position).galleryImage;
                activity.clickCount++;
                // A new Dialog is built on every tap, so these activity fields always refer to the
                // most recent preview.
                activity.previewDialog=new Dialog(activity);
                // Back presses and outside taps do not close the dialog; the cancel button's
                // listener is the way out.
                activity.previewDialog.setCancelable(false);
                activity.previewDialog.setContentView(R.layout.student_app_gallery_image_dialog);
                // The width matches the screen and the height wraps the loaded image.
                activity.previewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
                activity.currentImage = activity.previewDialog.findViewById(R.id.current_images);
                activity.cancelButton = activity.previewDialog.findViewById(R.id.cancel);
                Glide.with(activity.getApplicationContext())
                        .load(url)
                        .listener(new GalleryImageLoadListener(activity))
                        .into(activity.currentImage);
                activity.previewDialog.show();
                activity.cancelButton.setOnClickListener(new GalleryDismissClickListener(activity));



    }
}
