/*
 * Declares an abstract action-bar contract. Subclasses must supply display options, titles,
 * background, visibility, the themed context and key-shortcut handling. Menu-key,
 * navigation-hidden, action-view collapse and action-mode calls get inert defaults that subclasses
 * may override. It also carries two listener types and a layout-params class whose gravity comes
 * from sizes, XML attributes or another params object.
 */
package app.actionbar.compat;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

public abstract class ActionBarBase {

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void onConfigurationChanged(Configuration newConfig);

    /**
     * Does nothing by default, so subclasses with nothing to release need not override it.
     */
    public void onDestroy() {}

    public abstract void setDisplayOptions(int options);

    public abstract void setHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setWindowTitle(CharSequence title);

    public abstract void setBackgroundDrawable(Drawable d);

    public abstract boolean isShowing();

    public abstract Context getThemedContext();

    public boolean isNavigationHidden() {
        return false;
    }

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract int getDisplayOptions();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    /**
     * Returns false, so the menu key is not consumed unless a subclass overrides this.
     */
    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    public abstract void setHideOnContentScrollEnabled(boolean hideOnContentScroll);

    @Deprecated
    public abstract static class MenuVisibilityListener {
        public abstract void onMenuVisibilityChanged();
    }

    public interface ContentScrollListener {

        void onContentScrollChanged(boolean isHidden);

    }

    public boolean collapseActionView() {
        return false;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    /**
     * Returns null by default, so callers must handle the case where no action mode was started.
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    /**
     * A set of layout parameters for use in views contained within an ActionBar.
     */
    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Gravity for the view associated with these LayoutParams.
         * @see #gravity
         */
        public int gravity = 0;

        /**
         * Views sized in code default to START | CENTER_VERTICAL rather than the field's initial
         * 0.
         */
        public ActionBarLayoutParams(int width, int height) {
            super(width, height);
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public ActionBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Reads the first attribute of the ActionBarLayout styleable as the gravity, falling
            // back to NO_GRAVITY when it is absent; recycle releases the TypedArray once the value
            // is read.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            this.gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        /**
         * A plain ViewGroup source carries no gravity, so the field keeps its initial 0.
         */
        public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public ActionBarLayoutParams(ActionBarLayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

    }

}
