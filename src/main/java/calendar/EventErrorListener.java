/*
 * On any failure passed to a, only hides the fragment's progress HUD; the event list is left as it
 * was.
 */
package calendar;

import t1.p_2;
import t1.t_2;

public class EventErrorListener implements p_2.a_2 {
    public final EventFragment fragment;

    public EventErrorListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(t_2 volleyError) {
        fragment.progressHolder.hud.hideProgress();
    }
}
