/*
 * Glide request listener that observes load outcomes without handling them. The constructor
 * ignores its context. Both callbacks return false, which lets Glide carry on with its normal
 * behaviour: placing the loaded drawable into the target, or applying the error fallback on
 * failure.
 */
package app.gallery;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import android.content.Context;

import com.bumptech.glide.load.engine.GlideException;

public class GalleryImageLoadListener implements RequestListener {
    public GalleryImageLoadListener(Context galleryImages) {
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, Target target, boolean z) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
