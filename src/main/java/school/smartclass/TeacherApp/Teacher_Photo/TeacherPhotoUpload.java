/*
 * Lets a teacher take or pick a photo for one employee and upload it. onCreate reads the school
 * config and the "emp_id" and "photo_id" extras. It then wires two clicks: tapping the photo opens
 * a dialog whose camera and gallery rows start the choice, and the upload button posts the current
 * image through UploadRequest. openCamera asks for permissions when needed and points the camera
 * at a file from createImageFile. onActivityResult turns the camera file or the gallery Uri into
 * bitmap. imageFile is saved in the instance state so that a recreated activity can still find the
 * camera result.
 */
package school.smartclass.TeacherApp.Teacher_Photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import net.rentarex.VolleySingleton;
import uk.co.senab.photoview.PhotoView;

import androidx.appcompat.app.AppCompatActivity;

import id.zelory.compressor.Compressor;

import app.school.AppConfig;

import studentui.ProgressHudHolder;

import util.UrlBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import school1.babaschool.R;

import va.CameraClickListener;
import va.GalleryClickListener;
import va.UploadErrorListener;
import va.UploadRequest;
import va.UploadSuccessListener;

public class TeacherPhotoUpload extends AppCompatActivity {
    public PhotoView photoView;
    /**
     * The image shown and uploaded. It stays null until a camera or gallery result arrives, and
     * the upload button refuses to send while it is null.
     */
    public Bitmap bitmap;
    /**
     * The file the camera app writes into. openCamera sets it, and a recreated activity restores
     * it from the saved "image_file" path.
     */
    public File imageFile = null;
    public Button uploadButton;
    public Intent intent;
    public String photoId, empId, apiPath, dbName, session;
    public Dialog dialog;

    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), UpdateTeacherPhoto.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), UpdateTeacherPhoto.class));
        finish();
    }

    public ProgressHudHolder loader;
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_teacher_photo_upload);

        photoView = findViewById(R.id.image);
        uploadButton = findViewById(R.id.teach_img_upload);

        dialog = new Dialog(this);
         loader = new ProgressHudHolder(this);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> config = appConfig.getSchoolInfo();

        apiPath = config.get("api_path");
        dbName = config.get("dbname");
        session = config.get("default_session");

        intent = getIntent();
        empId = intent.getExtras().getString("emp_id");
        photoId = intent.getExtras().getString("photo_id");

        // Restores the camera target path so that a result delivered to a recreated activity still
        // finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("image_file") != null) {
            imageFile = new File(savedInstanceState.getString("image_file"));
        }

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On each tap the content view is set again and the window is made full width,
                // wrapped height and centred; copyFrom keeps the dialog's other window attributes.
                dialog.setContentView(R.layout.teacher_app_student_photo_select_image_dialog);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(layoutParams);

                LinearLayout camera = dialog.findViewById(R.id.camera);
                LinearLayout gallery = dialog.findViewById(R.id.gallery);

                camera.setOnClickListener(new CameraClickListener(TeacherPhotoUpload.this));

                gallery.setOnClickListener(new GalleryClickListener(TeacherPhotoUpload.this));

                dialog.create();
                dialog.show();

            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks an upload before any image is chosen. The request is given this activity,
                // and the two listeners handle its outcome.
                if (bitmap != null) {
                    String uploadUrl = UrlBuilder.begin(loader).append(apiPath).append(getString(R.string.teacher_photo_document_upload)).toString();

                    Log.e("UploadImages: ", uploadUrl);

                    UploadRequest volleyRequest = new UploadRequest(
                            TeacherPhotoUpload.this,
                            Request.Method.POST,
                            uploadUrl,
                            new UploadSuccessListener(TeacherPhotoUpload.this),
                            new UploadErrorListener(TeacherPhotoUpload.this)
                    );
                    // Timeout is 150000 ms with one retry allowed; a backoff multiplier of 1
                    // doubles the retry's timeout to 300000 ms.
                    volleyRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1));
                    VolleySingleton.getInstance(getApplicationContext()).add(volleyRequest);
                } else {

                    Toast.makeText(TeacherPhotoUpload.this, "No Image Found For Uploading...", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera file path is saved. bitmap is not, so after recreation it stays null
        // until the next camera or gallery result.
        if (imageFile != null) {
            outState.putString("image_file", imageFile.getAbsolutePath());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1: photo taken with the camera, 2: photo picked from the gallery
        if (requestCode == 1 && resultCode == RESULT_OK) {

            BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            try {

                // Compressor reads the file the camera app wrote at imageFile and returns a
                // smaller bitmap. On an IOException, bitmap keeps its old value and only the trace
                // is printed.
                bitmap = new Compressor(getApplicationContext()).compressToBitmap(new File(imageFile.getAbsolutePath()));
                Log.e("onActivityResult: ", String.valueOf(bitmap));
                photoView.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }


        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The picked image arrives as a content Uri, and try-with-resources closes the stream
            // after decoding. This bitmap is decoded at full size, with no compression.
            final Uri imageUri = data.getData();
            try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(imageStream);
                photoView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(TeacherPhotoUpload.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }

        } else {
            // Reached whenever the result is not RESULT_OK, such as a cancelled capture or pick,
            // or when the request code is neither 1 nor 2.
            showToast(getBaseContext(), "Request cancelled or something went wrong.");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result, for CAMERA, is checked. On a grant, openCamera runs again
        // and now passes its check; a denial does nothing.
        if (requestCode == DEFAULT_CODE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
            }
        }
    }


    public final void openCamera() {

        // Only CAMERA is tested here. When it is missing, CAMERA and WRITE_EXTERNAL_STORAGE are
        // both requested, and the capture restarts from onRequestPermissionsResult.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, DEFAULT_CODE);

        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // resolveActivity returns null when no installed app handles image capture, and a
            // toast is shown instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    imageFile = createImageFile();
                    Log.i("Alex", imageFile.getAbsolutePath());
                    if (imageFile != null) {
                        // Needs a FileProvider declared with exactly this authority, package_name
                        // plus ".fileprovider", whose paths include this file. Otherwise
                        // getUriForFile throws, and the catch shows the exception message.
                        Uri uri = FileProvider.getUriForFile(this, getString(R.string.package_name) + ".fileprovider", imageFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The camera app writes the full image to the EXTRA_OUTPUT Uri, so
                        // onActivityResult reads the picture from imageFile and not from the
                        // result intent.
                        startActivityForResult(intent, 1);
                    }

                } catch (Exception e) {
                    String message = e.getMessage().toString();
                    showToast(getBaseContext(), message);
                }
            } else {
                showToast(getBaseContext(), "Nullll");
            }
        }


    }


    public final void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory. The name is
     * "JPEG_", a yyyyMMdd_HHmmss timestamp in the default time zone, "_", then the digits
     * File.createTempFile adds.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        String mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }


}
