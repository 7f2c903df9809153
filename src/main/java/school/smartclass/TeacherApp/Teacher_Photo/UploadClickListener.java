/*
 * Opens TeacherPhotoUpload for the teacher at the bound row. It passes that teacher's empId as
 * "emp_id" and the fixed text "emp_photo_name" as "photo_id", and the adapter's enclosing activity
 * starts the screen.
 */
package school.smartclass.TeacherApp.Teacher_Photo;

import android.content.Intent;
import android.view.View;

public class UploadClickListener implements View.OnClickListener {

    public final UpdateTeacherPhoto.TeacherListAdapter adapter;
    public final int position;

    public UploadClickListener(UpdateTeacherPhoto.TeacherListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity.getApplicationContext(), TeacherPhotoUpload.class);
        intent.putExtra("photo_id", "emp_photo_name");
        intent.putExtra("emp_id", adapter.teachers.get(position).empId);
        adapter.activity.startActivity(intent);

    }
}
