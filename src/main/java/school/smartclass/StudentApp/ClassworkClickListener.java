/*
 * Opens Classwork_Subject_List when clicked, creating the intent from the panel adapter's context
 * field and launching it through the adapter's dashboard activity reference.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.ClassWork.Classwork_Subject_List;

public class ClassworkClickListener implements View.OnClickListener {
    public final Student_Dashboard.PanelAdapter item;

    public ClassworkClickListener(Student_Dashboard.PanelAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.context, Classwork_Subject_List.class);
        item.dashboard.startActivity(intent);
    }
}
