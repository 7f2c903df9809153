/*
 * ViewPager adapter that shows one page per NotificationItem, with the notification text and its
 * upload date. Each page is the inflated view itself: instantiateItem adds the view to the
 * container and returns it, isViewFromObject matches by identity, and destroyItem removes that
 * same view. The list is held by reference, so getCount follows changes made to it.
 */
package app.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import model.NotificationItem;
import school1.babaschool.R;

public class NotificationPagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<NotificationItem> notifications;

    public NotificationPagerAdapter(Context context, ArrayList<NotificationItem> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.student_app_dashboard_notification_item, container, false);
        TextView notification = itemView.findViewById(R.id.noti_name);
        TextView date = itemView.findViewById(R.id.current_noti_date);
        notification.setText(notifications.get(position).notification);
        date.setText(notifications.get(position).uploadDate);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Existing pages are never moved or rebuilt on notifyDataSetChanged, so a page that is
        // already built keeps its old text until it is destroyed and built again.
        return POSITION_UNCHANGED;
    }
}
