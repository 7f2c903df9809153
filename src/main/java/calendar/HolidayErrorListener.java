/*
 * On any failure passed to a, only hides the fragment's progress HUD; the holiday list is left as
 * it was.
 */
package calendar;

import t1.p_2;
import t1.t_2;

public class HolidayErrorListener implements p_2.a_2 {
    public final HolidayFragment fragment;

    public HolidayErrorListener(HolidayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(t_2 volleyError) {
        fragment.progressHolder.hud.hideProgress();
    }
}
