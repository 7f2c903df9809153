/*
 * On any failure passed to a, only hides the fragment's progress HUD; the event list is left as it
 * was.
 */
package calendar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EventErrorListener implements Response.ErrorListener {
    public final EventFragment fragment;

    public EventErrorListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(VolleyError volleyError) {
        fragment.progressHolder.hud.hideProgress();
    }
}
