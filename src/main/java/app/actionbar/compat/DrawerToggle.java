/*
 * Keeps a toolbar or action-bar navigation icon in step with the start drawer of a DrawerLayout.
 * As a drawer listener, it maps slide offsets onto the progress of an ArrowDrawable and swaps the
 * content description between the open and close strings as the drawer opens and closes. syncState
 * reads the drawer's current state and installs the arrow and description through an
 * ActionBarDelegate. That delegate either wraps a given Toolbar, whose navigation clicks then
 * toggle the drawer, or comes from the activity, which must implement ActionBarProvider.
 */
package app.actionbar.compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.graphics.ArrowDrawable;

public class DrawerToggle implements DrawerLayout.DrawerListener {



    public final DrawerLayout drawerLayout;
    /**
     * String resource IDs: the open string is set while the drawer is closed and the close string
     * while it is open.
     */
    public final int openDrawerContentDescRes;
    public final int closeDrawerContentDescRes;
    public ArrowDrawable arrowDrawable;
    /**
     * Updates the navigation icon and its content description.
     */
    public final ActionBarDelegate delegate;
    /**
     * Set after the first warning, so syncState logs the hidden-navigation warning at most once
     * per toggle.
     */
    public boolean drawerWarningLogged = false;


    /**
     * With a null toolbar the activity is cast to ActionBarProvider, so an activity that does not
     * implement it makes this constructor throw ClassCastException.
     */
    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        if (toolbar != null) {
            delegate = new ToolbarActionBarDelegate(toolbar);
            // Navigation-button clicks go to NavigationClickListener, which opens or closes the
            // start drawer.
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        } else {
            delegate = ((ActionBarProvider) activity).getActionBarDelegate();
        }
        this.drawerLayout = drawerLayout;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        // The arrow is built from the delegate's themed context, so the delegate must be assigned
        // before this line.
        arrowDrawable = new ArrowDrawable(delegate.getActionBarThemedContext());
        Drawable drawable = delegate.getActionBarUpIndicator();

    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps the offset to the range 0 to 1; for example, -0.2 becomes 0 and 1.3 becomes 1.
        setPosition(Math.min(1f, Math.max(0, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1);
        delegate.setActionBarDescription(closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0);
        delegate.setActionBarDescription(openDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Progress follows every call, but the mirror flag changes only at the ends: set at 1, it
     * stays set through intermediate positions until 0 clears it. invalidateSelf runs only when a
     * value actually changes, which avoids needless redraws.
     */
    public final void setPosition(float position) {
        // the arrow is mirrored only while the drawer is fully open
        if (position == 1f) {
            if (!arrowDrawable.verticalMirror) {
                arrowDrawable.verticalMirror = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (position == 0f) {
            if (arrowDrawable.verticalMirror) {
                arrowDrawable.verticalMirror = false;
                arrowDrawable.invalidateSelf();
            }
        }
        if (arrowDrawable.progress != position) {
            arrowDrawable.progress = position;
            arrowDrawable.invalidateSelf();
        }
    }

    /**
     * Aligns the arrow and description with whether the start drawer is open at this moment,
     * without waiting for a slide callback; a missing start drawer counts as closed.
     */
    public void syncState() {
        View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawerView != null && drawerLayout.isDrawerOpen(drawerView)) {
            setPosition(1);
        } else {
            setPosition(0);
        }

        View startDrawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        int contentDesc = (startDrawer != null && drawerLayout.isDrawerOpen(startDrawer)) ? closeDrawerContentDescRes : openDrawerContentDescRes;
        // Warns only when the delegate reports the navigation icon as hidden;
        // ToolbarActionBarDelegate always reports it as visible, so toolbar-based toggles never
        // log this.
        if (!drawerWarningLogged && !delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon" +
                            " is not visible. You may need to call" +
                            " actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerWarningLogged = true;
        }
        // Installs the arrow as the navigation icon on each sync, together with the description
        // chosen above.
        delegate.setActionBarUpIndicator(arrowDrawable, contentDesc);
    }

    /**
     * Implemented by an activity that supplies the delegate when no toolbar is given.
     */
    public interface ActionBarProvider {
        /**
         * Returns the delegate used to update the navigation icon and its description.
         */
        ActionBarDelegate getActionBarDelegate();
    }

    /**
     * Adapts a Toolbar to ActionBarDelegate, capturing the toolbar's icon and description at
     * construction so that a description ID of 0 can restore the original.
     */
    public static class ToolbarActionBarDelegate implements ActionBarDelegate {
        public final Toolbar toolbar;
        public final Drawable defaultIcon;
        public final CharSequence defaultContentDescription;

        public ToolbarActionBarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
            this.defaultIcon = this.toolbar.getNavigationIcon();
            this.defaultContentDescription = this.toolbar.getNavigationContentDescription();
        }

        @Override
        public Drawable getActionBarUpIndicator() {
            return defaultIcon;
        }

        @Override
        public Context getActionBarThemedContext() {
            return toolbar.getContext();
        }

        @Override
        public void setActionBarUpIndicator(Drawable upDrawable, @StringRes int contentDescription) {
            toolbar.setNavigationIcon(upDrawable);
            // An ID of 0 means no resource was given, so the description captured at construction
            // is put back.
            if (contentDescription == 0) {
                toolbar.setNavigationContentDescription(defaultContentDescription);
            } else {
                toolbar.setNavigationContentDescription(contentDescription);
            }
        }

        @Override
        public void setActionBarDescription(@StringRes int contentDescription) {
            if (contentDescription == 0) {
                toolbar.setNavigationContentDescription(defaultContentDescription);
            } else {
                toolbar.setNavigationContentDescription(contentDescription);
            }
        }

        @Override
        public boolean isNavigationVisible() {
            return true;
        }
    }

    /**
     * Abstracts whatever hosts the navigation icon, so DrawerToggle behaves the same with a
     * Toolbar or an activity-supplied action bar.
     */
    public interface ActionBarDelegate {


        Drawable getActionBarUpIndicator();


        Context getActionBarThemedContext();


        void setActionBarUpIndicator(Drawable upDrawable, @StringRes int contentDescription);

        void setActionBarDescription(@StringRes int contentDescription);

        boolean isNavigationVisible();

    }

}
