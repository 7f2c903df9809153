package app.school.info;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import app.image.engine.LoadException;
import app.image.request.RequestListener;
import app.image.target.Target;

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
    public boolean onLoadFailed(LoadException e, Object model, Target target, boolean isFirstResource) {

        parent.information.loader.dialog.hide();
        return false;
    }
}
