/*
 * Wraps an ActionBarContextView: the title, subtitle and custom-view setters write straight
 * through to it. The menu returned by e() is an e_2 built on the view's context in the
 * constructor. Menu item selection, refresh and finishing are relayed to the a_2.a_3 callback held
 * in o, passing this instance.
 */
package h;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class d_2 extends a_2 implements
        androidx.appcompat.view.menu.e_2.a_2 {
    public Context m;
    public ActionBarContextView n;
    public a_2.a_3 o;
    public androidx.appcompat.view.menu.e_2 r;
    public boolean q;
    public WeakReference<View> p;

    public d_2(Context context, ActionBarContextView
            contextView, a_2.a_3 callback, boolean isFocusable) {
        this.m = context;
        this.n = contextView;
        this.o = callback;
        // The menu is created on the context view's context rather than on the passed context m; m
        // is used only to resolve string resources in l and n.
        androidx.appcompat.view.menu.e_2 menuBuilder = new androidx.appcompat.view.menu.e_2(contextView.getContext());
        menuBuilder.l = 1;
        r = menuBuilder;
        menuBuilder.e = this;
    }

    @Override
    public void b(androidx.appcompat.view.menu.e_2 menu) {
        // Refreshes through the callback first, then asks the context view's presenter, when it
        // has one, to call p.
        i();
        androidx.appcompat.widget.c_2 presenter = n.n;
        if (presenter != null) {
            presenter.p();
        }
    }

    @Override
    public void c() {
        // q makes c idempotent: the callback's d runs at most once per instance, and later calls
        // return early.
        if (q)
            return;
        q = true;
        o.d(this);
    }

    @Override
    public View d() {
        return p != null ? p.get() : null;
    }

    @Override
    public Menu e() {
        return r;
    }

    @Override
    public MenuInflater f() {
        return new f_2(n.getContext());
    }

    @Override
    public CharSequence g() {
        return n.getSubtitle();
    }

    @Override
    public CharSequence h() {
        return n.getTitle();
    }

    @Override
    public void i() {
        o.c(this, r);
    }

    @Override
    public boolean j() {
        return n.C;
    }

    @Override
    public void k(View view) {
        n.setCustomView(view);
        // The view is held weakly, so d() returns null once the view is collected or after a null
        // view is set.
        p = (view != null) ? new WeakReference<View>(view) : null;
    }

    @Override
    public void l(int resId) {
        n.setSubtitle(m.getString(resId));
    }

    @Override
    public void m(CharSequence subtitle) {
        n.setSubtitle(subtitle);
    }

    @Override
    public void n(int resId) {
        n.setTitle(m.getString(resId));
    }

    @Override
    public void o(CharSequence title) {
        n.setTitle(title);
    }

    @Override
    public void p(boolean titleOptional) {
        l = titleOptional;
        n.setTitleOptional(titleOptional);
    }

    @Override
    public boolean a(androidx.appcompat.view.menu.e_2 menu,
                     MenuItem item) {
        return o.a(this, item);
    }
}
