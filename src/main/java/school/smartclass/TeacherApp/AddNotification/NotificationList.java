/*
 * Shows a list screen filled with ten placeholder entries whose three text fields are empty. The
 * adapter inflates a row layout for each entry but binds no data, so every row shows the layout's
 * own contents. Back starts TeacherDashBoard without finishing this screen.
 */
package school.smartclass.TeacherApp.AddNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import model.NotificationItem;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import school1.babaschool.R;

public class NotificationList extends AppCompatActivity {

    /**
     * Backing list for the adapter; the adapter keeps this same list object, not a copy.
     */
    public ArrayList<NotificationItem> notificationItems;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;



    //go to teacher dash board start...
    @Override
    public void onBackPressed() {
        //go to teacher page...
        startActivity(new Intent(getApplicationContext(), school.smartclass.TeacherApp.TeacherDashBoard.class));
    }




    /**
     * Without a super call in onBackPressed, back only starts the dashboard and leaves this
     * activity underneath it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_notification_student_list);



        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView = findViewById(R.id.notificationlist);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        notificationItems = new ArrayList<>();




        // Each pass adds one item and installs a fresh adapter over the same list, so once the
        // loop ends the view shows all ten items.
        for(int i=0;i<10;i++) {

            // Both text fields are set to empty strings.
            NotificationItem item = new NotificationItem();
            item.notification = "";
            item.uploadDate = "";
            notificationItems.add(item);



            NotificationAdapter adapter = new NotificationAdapter(notificationItems, getApplicationContext());
            recyclerView.setAdapter(adapter);

        }



    }


    /**
     * Wraps the activity's list by reference, so its count follows that list's size.
     */
    public class NotificationAdapter extends RecyclerView.Adapter {
        public ArrayList<NotificationItem> notificationItems;
        public Context context;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.teacher_app_notification_student_list_item, parent, false);

            return new NotificationViewHolder(v);
        }

        // Provide a suitable constructor (depends on the kind of dataset)
        public NotificationAdapter(ArrayList<NotificationItem> studentList, Context context) {
            this.notificationItems = studentList;
            this.context = context;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return notificationItems.size();
        }


        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            // The holder is cast but given no data, so bound rows keep whatever the item layout
            // shows by default.
            NotificationViewHolder holder1 = (NotificationViewHolder) holder;

        }



        /**
         * Keeps no view references; it exists only to satisfy the adapter contract.
         */
        public class NotificationViewHolder extends RecyclerView.ViewHolder{



            public NotificationViewHolder(View itemView) {
                super(itemView);

                }

        }
    }

}
