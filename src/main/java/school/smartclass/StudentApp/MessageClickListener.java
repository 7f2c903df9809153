/*
 * Opens MessageActivity on click, creating the intent from the panel adapter's context and
 * starting it through the adapter's dashboard activity without extras.
 */
package school.smartclass.StudentApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.StudentApp.Message.MessageActivity;

public class MessageClickListener implements View.OnClickListener {
    public final Student_Dashboard.PanelAdapter item;

    public MessageClickListener(Student_Dashboard.PanelAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.context, MessageActivity.class);
        item.dashboard.startActivity(intent);
    }
}
