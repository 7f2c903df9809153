package app.attendance;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ImageClickListener(ImageAdapter imageAdapter, int i) {
        this.adapter = imageAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (!this.adapter.items.get(this.position).imagePath.equalsIgnoreCase("")) {
            Log.e("Image Status: ", "Image Available Here");
        } else {
            Toast.makeText(this.adapter.context.getApplicationContext(), "Image Not Uploaded", 1).show();
        }
    }
}
