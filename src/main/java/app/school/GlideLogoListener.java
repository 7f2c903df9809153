/*
 * Glide listener for the school logo load that SchoolPanelResponseListener starts; it closes the
 * panel's loading HUD whether the image arrives or the load fails.
 */
package app.school;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideLogoListener implements RequestListener<Drawable> {
    public final SchoolPanelResponseListener owner;

    public GlideLogoListener(SchoolPanelResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // hud is set only by LoadingHud.showLoader, so the loader must have been shown before this
        // load ends.
        owner.panel.loadingHud.hud.dismiss();
        // Returning false lets Glide go on with its normal handling of the result.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        owner.panel.loadingHud.hud.dismiss();
        return false;
    }
}
