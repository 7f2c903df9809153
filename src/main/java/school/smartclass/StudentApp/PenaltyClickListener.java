/*
 * Opens Student_Penalty on click, creating the intent from the panel adapter's context and
 * starting it through the adapter's dashboard activity without extras.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Penalty.Student_Penalty;

public class PenaltyClickListener implements View.OnClickListener {
    public final Student_Dashboard.PanelAdapter item;

    public PenaltyClickListener(Student_Dashboard.PanelAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.context, Student_Penalty.class);
        item.dashboard.startActivity(intent);
    }
}
