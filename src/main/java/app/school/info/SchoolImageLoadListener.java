package app.school.info;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SchoolImageLoadListener implements RequestListener {

    public final SchoolInfoResponseListener parent;

    public SchoolImageLoadListener(SchoolInfoResponseListener schoolInfoResponseListener) {
        parent = schoolInfoResponseListener;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable  d = (Drawable) resource;
        parent.information.loader.dialog.hide();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        parent.information.loader.dialog.hide();
        return false;
    }
}
