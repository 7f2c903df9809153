/*
 * Lists notifications for a teacher in a vertical RecyclerView and sends the user back to the
 * dashboard. onCreate fills the list with ten placeholder items whose upload date and text are
 * empty strings. The inner adapter only inflates the item layout and binds no data, so each row
 * shows the layout as inflated.
 */
package school.smartclass.TeacherApp.TeacherNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import model.NotificationItem;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

public class TeachNotification extends BaseActivity {
    public RecyclerView notificationList;
    public ArrayList<NotificationItem> notificationItems;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_teacher_notification);
        notificationList = findViewById(R.id.teach_noti_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TeachNotification.this, LinearLayoutManager.VERTICAL, false);
        notificationList.setLayoutManager(mLayoutManager);
        // Nested scrolling is switched off, so the list does not take part in a parent's nested
        // scroll.
        notificationList.setNestedScrollingEnabled(false);
        notificationItems = new ArrayList<>();
        // Each pass adds one empty item and attaches a new adapter over the same list. After ten
        // passes, the adapter left attached covers all ten items.
        for (int i=0 ; i<10 ; i++)
        {
            NotificationItem item = new NotificationItem();
            item.uploadDate = "";
            item.notification = "";
            notificationItems.add(item);

            NotificationAdapter adapter = new NotificationAdapter(notificationItems, getApplicationContext());
            notificationList.setAdapter(adapter);
        }
    }

    public void go_to_back(View view) {
        // Opens the dashboard and finishes this activity so it leaves the back stack.
        Intent in =new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(in);
        finish();
    }@Override
    public void onBackPressed() {
        // super is not called, so Back goes to the dashboard rather than just closing this screen.
        Intent in =new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(in);
        finish();

    }
    /**
     * Wraps the list it is given without copying it, so the row count follows later changes to the
     * activity's list.
     */
    public class NotificationAdapter extends RecyclerView.Adapter {

        public ArrayList<NotificationItem> items;
        public Context context;

        public NotificationAdapter(ArrayList<NotificationItem> items, Context context) {
            this.items = items;
            this.context = context;
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This inflates with the adapter's stored application context rather than the parent's
            // context.
            View listItem= LayoutInflater.from(context).inflate(R.layout.teacher_app_teacher_notification_item, parent, false);
            return new NotificationViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The holder is cast to NotificationViewHolder but no fields are set, so item data
            // never reaches the row.
            NotificationViewHolder holder1 = (NotificationViewHolder)holder;

        }

        public class NotificationViewHolder extends RecyclerView.ViewHolder {

            /**
             * The holder keeps no view references; it only wraps the inflated row.
             */
            public NotificationViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

}
