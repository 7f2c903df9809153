/*
 * Shows the calendar as two swipeable tabs, Event and Holiday, backed by a CalendarPagerAdapter.
 * The tabs and the pager are linked both ways: swiping updates the selected tab through the
 * page-change listener, and tapping a tab moves the pager to that tab's position.
 */
package school.smartclass.StudentApp.Calender;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import base.BaseActivity;

import calendar.CalendarPagerAdapter;

import school1.babaschool.R;

public class StudentCalender extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_app_calender_activity);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        //Adding the tabs using addTab() method
        tabLayout.addTab(tabLayout.newTab().setText("Event"));
        tabLayout.addTab(tabLayout.newTab().setText("Holiday"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //Creating our pager adapter
        CalendarPagerAdapter adapter = new CalendarPagerAdapter(this, getSupportFragmentManager(),tabLayout.getTabCount(), 0);

        //Adding adapter to pager
        viewPager.setAdapter(adapter);

        //Adding onTabSelectedListener to swipe views
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection moves the pager; unselect and reselect events do nothing.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public TabLayout tabLayout;
    public ViewPager viewPager;

}
