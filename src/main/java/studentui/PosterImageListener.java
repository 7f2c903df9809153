package studentui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import school.smartclass.StudentApp.Student_Dashboard;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public class PosterImageListener implements RequestListener {

    public PosterImageListener(Student_Dashboard student_dashboard) {

    }

    @Override
    public boolean a(Object resource, Object model, Target target, DataSource dataSource, boolean firstResource) {
        Drawable imageView = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(GlideException exception, Object model, Target target, boolean firstResource) {
        return false;
    }
}
