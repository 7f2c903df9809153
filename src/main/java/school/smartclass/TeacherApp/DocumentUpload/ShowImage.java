package school.smartclass.TeacherApp.DocumentUpload;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import uk.co.senab.photoview.PhotoView;

import school1.babaschool.R;
import studentui.ProgressHudHolder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.AppCompatActivity;

public class ShowImage extends AppCompatActivity {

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
        Glide.with(getApplicationContext())
                .n(imageName)
                .z(new RequestListener<Drawable>() {
                    @Override
                    public boolean a(final Drawable resource, final Object model, final Target<Drawable> target,
                                     final DataSource dataSource, final boolean isFirstResource) {
                        progressHelper.hud.dismiss();
                        return false;
                    }

                    @Override
                    public boolean b(final GlideException e, final Object model, final Target<Drawable> target,
                                     final boolean isFirstResource) {
                        progressHelper.hud.dismiss();
                        return false;
                    }
                })
                .y(imageView);
    }
}
