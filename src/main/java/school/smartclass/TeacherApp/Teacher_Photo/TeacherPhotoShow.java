/*
 * Shows one teacher photo in a zoomable PhotoView, loaded by Glide from the URL in the "img_url"
 * extra. A progress hud is shown before the load starts, and the Glide listener dismisses it
 * whether the load succeeds or fails. Back, by key or by go_to_back, starts UpdateTeacherPhoto and
 * finishes this activity.
 */
package school.smartclass.TeacherApp.Teacher_Photo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import uk.co.senab.photoview.PhotoView;

import androidx.appcompat.app.AppCompatActivity;

import studentui.ProgressHudHolder;

import school1.babaschool.R;

public class TeacherPhotoShow extends AppCompatActivity {

    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), UpdateTeacherPhoto.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), UpdateTeacherPhoto.class));
        finish();
    }

    public PhotoView photoView;
    public String imageUrl;
    public ProgressHudHolder loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_teacher_photo_show);

        photoView = findViewById(R.id.show_emp_photo);

        Bundle bundle = getIntent().getExtras();

        // Relies on the starting intent carrying an "img_url" extra, as ShowPhotoClickListener
        // sets.
        imageUrl = bundle.getString("img_url");
        loader = new ProgressHudHolder(this);

        Log.e("onCreate: ", imageUrl);

        loader.showProgress();


        // With the application context, Glide ties the request to the app rather than to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loader.hud.dismiss();
                // Returning false lets Glide carry on with its own handling, such as showing the
                // image or any error drawable, after the hud is closed.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loader.hud.dismiss();
                return false;
            }
        }).into(photoView);
        
    }
}
