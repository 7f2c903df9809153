/*
 * Shows the guardian photo of one ProfileUpdate row full screen in ShowImage;
 * ProfileResponseListener stores that photo's name in studentName, which is why that field is read
 * here.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.Intent;
import android.util.Log;
import android.view.View;

public class GuardianPhotoViewListener implements View.OnClickListener {
    public final ProfileUpdate.ProfileAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Log.e("onClick: ", adapter.items.get(position).studentName);
        Intent full_image = new Intent(adapter.context, ShowImage.class);
        full_image.putExtra("image_name", adapter.items.get(position).studentName);
        // adapter.context is the application context passed in by ProfileResponseListener, and
        // starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        full_image.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(full_image);
    }

    public GuardianPhotoViewListener(ProfileUpdate.ProfileAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
