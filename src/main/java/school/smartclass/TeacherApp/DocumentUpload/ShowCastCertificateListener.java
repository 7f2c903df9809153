/*
 * Opens ShowImage full screen on the castCertificate image name of one DocumentAdapter row;
 * onBindViewHolder attaches it to that row's show button.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.Intent;
import android.view.View;

public class ShowCastCertificateListener implements View.OnClickListener {
    public final Student_Document_Upload.DocumentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent full_image = new Intent(adapter.context, ShowImage.class);
        full_image.putExtra("image_name", adapter.documents.get(position).castCertificate);
        // adapter.context is the application context from DocumentResponseListener, and starting
        // an activity from it requires FLAG_ACTIVITY_NEW_TASK.
        full_image.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(full_image);
    }

    public ShowCastCertificateListener(Student_Document_Upload.DocumentAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
