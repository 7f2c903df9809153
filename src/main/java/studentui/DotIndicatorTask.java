/*
 * Redraws one dot per notification in the dashboard's dot layout and highlights the current dot in
 * red. It then moves the notification pager to that page and advances the shared dotIndex for the
 * next run.
 */
package studentui;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class DotIndicatorTask implements Runnable {

    public final Student_Dashboard dashboard;

    public DotIndicatorTask(Student_Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        // Wraps back to the first page once the index reaches the list size, so with 3 items the
        // pages go 0, 1, 2, 0.
        if (dashboard.dotIndex == dashboard.notificationItem.size()) {
            dashboard.dotIndex = 0;
        }
        int currentIndex = dashboard.dotIndex;
        LinearLayout linearLayout = dashboard.findViewById(R.id.layout_dot);
        dashboard.dots = new TextView[dashboard.notificationItem.size()];
        linearLayout.removeAllViews();
        for (int i = 0; i < dashboard.dots.length; i++) {
            dashboard.dots[i] = new TextView(dashboard);
            dashboard.dots[i].setText(Html.fromHtml("&#9673;"));
            dashboard.dots[i].setTextSize(35.0f);
            dashboard.dots[i].setTextColor(dashboard.getResources().getColor(R.color.light_yellow));
            linearLayout.addView(dashboard.dots[i]);
        }
        dashboard.dots[currentIndex].setTextColor(dashboard.getResources().getColor(R.color.red));
        // The post-increment moves the pager to the current index and leaves dotIndex pointing at
        // the next page.
        dashboard.notificationPager.setCurrentItem(dashboard.dotIndex++, true);
    }
}
