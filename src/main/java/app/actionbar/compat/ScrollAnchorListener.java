/*
 * Receives scroll changes from a NestedScrollView and holds a content view and an anchor view, but
 * its callback takes no action on them.
 */
package app.actionbar.compat;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ScrollAnchorListener implements NestedScrollView.OnScrollChangeListener {
    public View contentView;
    public View anchorView;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
