/*
 * Opens DocUpload for one row of Student_Document_Upload to upload its tc image. photo_id is
 * student_tc_image_name, the key DocumentResponseListener reads the tc name from. The row supplies
 * student_id, and the outer activity supplies class, section, session, group and stream.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.Intent;
import android.view.View;

public class UploadTcListener implements View.OnClickListener {

    public final Student_Document_Upload.DocumentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DocUpload.class);
        intent.putExtra("photo_id", "student_tc_image_name");
        intent.putExtra("student_id", adapter.documents.get(position).studentId);
        intent.putExtra("class", adapter.activity.className);
        intent.putExtra("section", adapter.activity.section);
        intent.putExtra("session", adapter.activity.defaultSession);
        intent.putExtra("group", adapter.activity.group);
        intent.putExtra("stream", adapter.activity.stream);
        // adapter.context is the application context, and starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

    public UploadTcListener(Student_Document_Upload.DocumentAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
