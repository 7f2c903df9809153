package school.smartclass.TeacherApp.DocumentUpload;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import uk.co.senab.photoview.PhotoView;

import studentui.ProgressHudHolder;

import school1.babaschool.R;

public class DocumentShow extends AppCompatActivity {

    public PhotoView photoView;
    public String imageName;
    public ProgressHudHolder loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_student_photo_show);
        photoView   = findViewById(R.id.pimage);
        imageName   = getIntent().getExtras().getString("image_name");

        loader = new ProgressHudHolder(DocumentShow.this);
        Log.e("onCreate: ", imageName);
        loader.showProgress();

        Glide.with(getApplicationContext()).load(imageName).z(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loader.hud.a();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loader.hud.a();
                return false;
            }
        }).into(photoView);
    }
}
