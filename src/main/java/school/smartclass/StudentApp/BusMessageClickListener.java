/*
 * Opens BusMessageActivity on click, using the panel adapter's context to build the intent and its
 * dashboard activity to start it, so no result is returned.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Message.BusMessageActivity;

public class BusMessageClickListener implements View.OnClickListener {
    public final Student_Dashboard.PanelAdapter item;

    public BusMessageClickListener(Student_Dashboard.PanelAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.context, BusMessageActivity.class);
        item.dashboard.startActivity(intent);
    }
}
