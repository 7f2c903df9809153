package studentui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import school.smartclass.StudentApp.Student_Dashboard;

import z1.q_2;

public class PosterImageListener implements p2.e_2 {

    public PosterImageListener(Student_Dashboard student_dashboard) {

    }

    @Override
    public boolean a(Object resource, Object model, q2.g_2 target, DataSource dataSource, boolean firstResource) {
        Drawable imageView = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(q_2 exception, Object model, q2.g_2 target, boolean firstResource) {
        return false;
    }
}
