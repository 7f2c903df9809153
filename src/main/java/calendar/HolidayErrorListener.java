/*
 * On any failure passed to a, only hides the fragment's progress HUD; the holiday list is left as
 * it was.
 */
package calendar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HolidayErrorListener implements Response.ErrorListener {
    public final HolidayFragment fragment;

    public HolidayErrorListener(HolidayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(VolleyError volleyError) {
        fragment.progressHolder.hud.hideProgress();
    }
}
