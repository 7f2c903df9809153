/*
 * RecyclerView adapter that binds each NotificationItem's text and upload date to two TextViews of
 * a row. It keeps the list it was given and reads it on every bind and count, so changes to that
 * list show only after a notify call on the adapter.
 */
package notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.NotificationItem;

import school1.babaschool.R;

// The school's notifications (NotificationActivity): each one's text and date.
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public ArrayList<NotificationItem> items;
    public Context context;

    public NotificationAdapter(ArrayList<NotificationItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_notification_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Both strings are shown as given; the date is not reformatted.
        holder.notificationView.setText(items.get(position).notification);
        holder.dateView.setText(items.get(position).uploadDate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView notificationView, dateView;

        /**
         * The views are looked up once per holder, not on each bind.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            notificationView = itemView.findViewById(R.id.notification_text);
            dateView = itemView.findViewById(R.id.notification_date);
        }
    }
}
