/*
 * Supplies the page count given to the constructor. mode is stored, but every branch of both
 * switches uses count, so c() returns that same count for any mode. The context argument is not
 * kept.
 */
package calendar;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    public final int mode;
    public int count;
    public CalendarPagerAdapter(Context context, FragmentManager fragmentManager, int count, int mode) {
        super(fragmentManager);
        this.mode = mode;
        switch (mode) {
            case 0:
                this.count=count;
                break;
            case 1:
            default:
                this.count=count;
                break;
        }
    }

    @Override
    public int c() {
        switch (mode) {
            case 0:
                return count;
            case 1:
            default:
                return count;
        }
    }

}
