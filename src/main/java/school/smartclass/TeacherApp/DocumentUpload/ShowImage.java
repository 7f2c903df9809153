package school.smartclass.TeacherApp.DocumentUpload;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.github.chrisbanes.photoview.PhotoView;

import school1.babaschool.R;
import studentui.ProgressHudHolder;

public class ShowImage extends e.g_2 {

    public PhotoView imageView;
    public String imageName;
    public ProgressHudHolder progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_student_photo_show_image);
        imageView = findViewById(R.id.pimage);
        imageName = getIntent().getExtras().getString("image_name");

        progressHelper = new ProgressHudHolder(this);
        progressHelper.show();


        Log.e("onCreate: ", imageName);
        com.bumptech.glide.b_2.d(getApplicationContext())
                .n(imageName)
                .z(new p2.e_2<Drawable>() {
                    @Override
                    public boolean a(final Drawable resource, final Object model, final q2.g_2<Drawable> target,
                                     final com.bumptech.glide.load.a_2 dataSource, final boolean isFirstResource) {
                        progressHelper.hud.dismiss();
                        return false;
                    }

                    @Override
                    public boolean b(final z1.q_2 e, final Object model, final q2.g_2<Drawable> target,
                                     final boolean isFirstResource) {
                        progressHelper.hud.dismiss();
                        return false;
                    }
                })
                .y(imageView);
    }
}
