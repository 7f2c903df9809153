/*
 * Opens ProfileUpload for one row of ProfileUpdate's list with photo_id
 * studnet_gurdian_image_name, the key ProfileResponseListener reads the guardian photo from. The
 * row supplies student_id, and the profile screen supplies class, section, session, group and
 * stream.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.Intent;
import android.view.View;

public class GuardianPhotoUploadListener implements View.OnClickListener {
    public final ProfileUpdate.ProfileAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), ProfileUpload.class);
        intent.putExtra("photo_id", "studnet_gurdian_image_name");
        // studentSection holds the student id, as filled in by ProfileResponseListener.
        intent.putExtra("student_id", adapter.items.get(position).studentSection);
        intent.putExtra("class", adapter.activity.className);
        intent.putExtra("section", adapter.activity.sectionName);
        intent.putExtra("session", adapter.activity.defaultSession);
        intent.putExtra("group", adapter.activity.groupName);
        intent.putExtra("stream", adapter.activity.streamName);
        // Started from the activity rather than from the application context used to build the
        // intent, so no new-task flag is needed.
        adapter.activity.startActivity(intent);
    }

    public GuardianPhotoUploadListener(ProfileUpdate.ProfileAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
