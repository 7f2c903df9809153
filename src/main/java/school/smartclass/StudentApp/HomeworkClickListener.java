/*
 * Opens HomeworkSubjectList when clicked, creating the intent from the panel adapter's context
 * field and launching it through the adapter's dashboard activity reference, passing no extras.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.HomeWork.HomeworkSubjectList;

public class HomeworkClickListener implements View.OnClickListener {
    public final Student_Dashboard.PanelAdapter item;

    public HomeworkClickListener(Student_Dashboard.PanelAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.context, HomeworkSubjectList.class);
        item.dashboard.startActivity(intent);
    }
}
