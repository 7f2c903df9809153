/*
 * Opens TeacherPhotoShow for one teacher row and passes that teacher's photoName as the "img_url"
 * extra. The position is fixed when the row is bound, and the adapter supplies both the list and
 * the activity to start from.
 */
package school.smartclass.TeacherApp.Teacher_Photo;

import android.content.Intent;
import android.view.View;

public class ShowPhotoClickListener implements View.OnClickListener {
    public final UpdateTeacherPhoto.TeacherListAdapter adapter;
    public final int position;

    public ShowPhotoClickListener(UpdateTeacherPhoto.TeacherListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity.getApplicationContext(), TeacherPhotoShow.class);
        intent.putExtra("img_url", adapter.teachers.get(position).photoName);
        adapter.activity.startActivity(intent);

    }
}
