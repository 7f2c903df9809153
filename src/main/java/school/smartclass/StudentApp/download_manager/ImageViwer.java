/*
 * Shows an image stored in Downloads/Acme Classroom, named by the "file_path" extra. It decodes
 * the whole file into a Bitmap only if the file exists; otherwise the ImageView stays empty.
 */
package school.smartclass.StudentApp.download_manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import school1.babaschool.R;

public class ImageViwer extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_download_manager_image_view);
        ImageView img_view = findViewById(R.id.image_view);

        Bundle b = getIntent().getExtras();
        String img_path = b.getString("file_path");

        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name is appended to the folder path as is, so it can include subfolders.
        File imgFile = new File(rootDir+"/Acme Classroom/" + img_path);
        Log.e("img_path", img_path);

        if(imgFile.exists()){
            // If the file cannot be decoded, decodeFile returns null and the view shows nothing.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            ImageView myImage = findViewById(R.id.image_view);
            myImage.setImageBitmap(myBitmap);
        }
    }
}
