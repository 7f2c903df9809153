/*
 * Toggles the start drawer when the toolbar's navigation button is clicked, taking the drawer's
 * lock mode into account.
 */
package app.actionbar.compat;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class NavigationClickListener implements View.OnClickListener {
    public final DrawerToggle toggle;

    public NavigationClickListener(DrawerToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {

        int lockMode = toggle.drawerLayout.getDrawerLockMode(Gravity.START);
        View drawerView = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
        // A visible start drawer is closed unless the lock mode is 2; in every other case the
        // drawer opens with animation unless it is locked closed, so a visible drawer with lock
        // mode 2 falls through to the open branch.
        if ((drawerView != null && toggle.drawerLayout.isDrawerVisible(drawerView)) && lockMode != 2) {
            toggle.drawerLayout.closeDrawer(Gravity.START);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            View startDrawer = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
            if (startDrawer == null) {
                // With no start drawer in the layout, a click throws here unless the start edge is
                // locked closed.
                throw new IllegalArgumentException("No drawer view found with gravity "
                        + DrawerLayout.gravityToString(Gravity.START));
            }
            toggle.drawerLayout.openDrawer(startDrawer, true);
        }

    }
}
