/*
 * Shows a two-tab calendar screen, "Event" and "Holiday", above a swipeable pager.
 * CalendarPagerAdapter supplies the pages, with a page count taken from the tab bar. Tab bar and
 * pager are linked both ways, so swiping moves the selected tab and choosing a tab moves the
 * pager.
 */
package school.smartclass.TeacherApp.Calender;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import calendar.CalendarPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import school1.babaschool.R;

public class StudentCalender extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_calender_activity);


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);



        tabLayout.addTab(tabLayout.newTab().setText("Event"));
        tabLayout.addTab(tabLayout.newTab().setText("Holiday"));


        // Tabs stretch to share the full width of the bar.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        // Reading the count after both tabs are added gives the adapter a page count of 2,
        // matching the tabs.
        final CalendarPagerAdapter adapter = new CalendarPagerAdapter(this,q(),tabLayout.getTabCount(),1);
        // The two-way link is set up right after this: a page-change listener moves the tab, and a
        // tab-selected listener moves the pager.
        viewPager.setAdapter(adapter);


        //add page change listener... when you change the tab from main tab than the swap will also change
        viewPager.b(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        //this is the function to change the swaping according to the tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void b(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.Tab tab) {

            }

            @Override
            public void c(TabLayout.Tab tab) {


            }
        });

    }

}
