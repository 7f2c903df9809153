/*
 * Applies window insets to a DrawerLayout. It stores the insets in H and a flag for a positive top
 * inset in I. The layout is set to draw when it has a top inset or a background, and then asks for
 * a new layout. The insets are returned with their system window part consumed.
 */
package drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean inset = insets.getSystemWindowInsetTop() > 0;
        drawerLayout.H = insets;
        drawerLayout.I = inset;
        drawerLayout.setWillNotDraw(!inset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }

    /**
     * The argument is not kept; onApplyWindowInsets casts the view it receives instead.
     */
    public DrawerInsetsListener(DrawerLayout drawerLayout) {
    }
}
