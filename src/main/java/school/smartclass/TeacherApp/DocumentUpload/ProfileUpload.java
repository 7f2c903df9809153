/*
 * Lets a teacher take or pick a photo for one student and upload it. onCreate reads the student,
 * photo and class filters from the launching intent and the API path from school info. Tapping the
 * photo opens a dialog whose camera and gallery rows get listeners that receive this activity.
 * Camera capture goes through openCamera, which asks for permission first, writes to a file from
 * createImageFile and comes back through onActivityResult with request code 1, while a gallery
 * pick comes back with code 2. Both paths store selectedBitmap, which must be set before the
 * upload button sends a Volley request to a URL built from apiPath.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.core.content.FileProvider;

import app.school.AppConfig;
import studentui.ProgressHudHolder;
import app.upload.ProfileUploadCancelClickListener;
import app.upload.ProfileUploadErrorListener;
import app.upload.ProfileUploadGalleryClickListener;
import app.upload.ProfileUploadRequest;
import app.upload.ProfileUploadResponseListener;
import util.UrlBuilder;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import school1.babaschool.R;
import id.zelory.compressor.Compressor;
import net.rentarex.VolleySingleton;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;

public class ProfileUpload extends AppCompatActivity {

    public Intent intent;
    public PhotoView photoView;

    public Bitmap selectedBitmap;

    public Button uploadButton;

    public Dialog imageDialog;

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 0;

    /**
     * Target file for the camera app, kept across recreation through onSaveInstanceState so the
     * capture result can still be read.
     */
    public File photoFile = null;

    /**
     * Filled from intent extras in onCreate.
     */
    public String photoId, studentId;
    public String apiPath;
    public String dbName;
    public String sessionYear;
    public String className, sectionName, groupName, streamName;

    /**
     * Shows progress and also seeds the URL built in the upload click handler.
     */
    public ProgressHudHolder urlHelper;


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code 1: camera capture, 2: gallery pick
        if (requestCode == 1 && resultCode == RESULT_OK) {

            BitmapFactory.decodeFile(photoFile.getAbsolutePath());

            // The camera app writes the full image to photoFile through EXTRA_OUTPUT, so data is
            // not read here; Compressor shrinks that file into the bitmap kept as selectedBitmap.
            try {
                selectedBitmap = new Compressor(getApplicationContext()).compressToBitmap(new File(photoFile.getAbsolutePath()));


                Log.e("onActivityResult: ", String.valueOf(selectedBitmap));
                photoView.setImageBitmap(selectedBitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            try {
                // The gallery returns a content URI, so the image is read through the content
                // resolver and decoded at full size, unlike the compressed camera path.
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                // The stream is closed once decoding is done, because the bitmap no longer needs
                // it.
                if (imageStream != null) {
                    imageStream.close();
                }
                selectedBitmap = selectedImage;
                photoView.setImageBitmap(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        } else {
            // Also reached when either request is cancelled, since both branches above require
            // RESULT_OK.
            showToast(getBaseContext(), "Request cancelled or something went wrong.");
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the four filters back so ProfileUpdate can rebuild the same list, and finish
        // keeps this screen off the back stack.
        Intent intent = new Intent(getApplicationContext(), ProfileUpdate.class);
        intent.putExtra("class", className);
        intent.putExtra("section", sectionName);
        intent.putExtra("group", groupName);
        intent.putExtra("stream", streamName);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is only set once openCamera has created the file.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that a capture result arriving after recreation can
        // find the file.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.teacher_app_student_photo_profile_upload);

        photoView = findViewById(R.id.image);
        uploadButton = findViewById(R.id.upload_profile_btn);
        imageDialog = new Dialog(this);

        intent = getIntent();

        // The launching intent must carry extras, because getExtras() would otherwise return null.
        photoId = intent.getExtras().getString("photo_id");
        studentId = intent.getExtras().getString("student_id");
        className = intent.getExtras().getString("class");
        sectionName = intent.getExtras().getString("section");
        sessionYear = intent.getExtras().getString("session");
        groupName = intent.getExtras().getString("group");
        streamName = intent.getExtras().getString("stream");

        Log.e("photo_id: ", photoId);
        Log.e("student_id: ", studentId);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> hashMap = appConfig.getSchoolInfo();
        apiPath = hashMap.get("api_path");
        dbName = hashMap.get("dbname");

        urlHelper = new ProgressHudHolder(this);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same dialog is reused, so each tap replaces its content and attaches fresh
                // row listeners.
                imageDialog.setContentView(R.layout.teacher_app_student_photo_select_image_dialog);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(imageDialog.getWindow().getAttributes());
                // Width stretches to the screen and height fits the content, centred.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                imageDialog.getWindow().setAttributes(layoutParams);

                LinearLayout cameraLayout = imageDialog.findViewById(R.id.camera);
                LinearLayout galleryLayout = imageDialog.findViewById(R.id.gallery);

                cameraLayout.setOnClickListener(new ProfileUploadCancelClickListener(ProfileUpload.this));
                galleryLayout.setOnClickListener(new ProfileUploadGalleryClickListener(ProfileUpload.this));

                imageDialog.create();
                imageDialog.show();
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent until a captured or picked image exists.
                if (selectedBitmap != null) {

                    // The URL is the start from urlHelper, then apiPath, then the upload endpoint
                    // string resource.
                    String URL = UrlBuilder.begin(urlHelper)
                            .append(apiPath)
                            .append(getString(R.string.student_photo_document_upload))
                            .toString();

                    Request volleyRequest =
                            new ProfileUploadRequest(
                                    ProfileUpload.this,
                                    1, // POST
                                    URL,
                                    new ProfileUploadResponseListener(ProfileUpload.this),
                                    new ProfileUploadErrorListener(ProfileUpload.this));

                    // retry policy: 150 s timeout, one retry, backoff multiplier 1
                    volleyRequest.setRetryPolicy(new DefaultRetryPolicy(
                            150000,
                            1,
                            1.0F));

                    // The request is queued on the shared queue; under DefaultRetryPolicy the
                    // single retry waits 150000 + 150000 × 1.0 = 300000 ms, so a failure can take
                    // up to 450 s to reach ProfileUploadErrorListener.
                    VolleySingleton.getInstance(getApplicationContext()).add(volleyRequest);

                } else {
                    Toast.makeText(ProfileUpload.this, "No Image Found For Uploading...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result, CAMERA, is checked, matching the order used in openCamera; on a
        // grant openCamera runs again and now takes the capture path.
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    public final void openCamera() {

        // Only the camera permission decides whether to ask, and storage is requested alongside
        // it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CAMERA);

        } else {

            final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Capture is skipped when no installed app can handle ACTION_IMAGE_CAPTURE.
            if (takePictureIntent.resolveActivity(ProfileUpload.this.getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                    Log.i("PhotoCapture", (photoFile.getAbsolutePath()));
                    if (photoFile != null) {
                        // The authority must match the FileProvider declared for the app, because
                        // the camera app writes through this content URI rather than through a
                        // file path.
                        Uri photoURI = FileProvider.getUriForFile(this, getString(R.string.package_name) + ".fileprovider", photoFile);

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, 1);
                    }
                } catch (Exception e) {
                    showToast(getBaseContext(), e.getMessage().toString());
                }
            } else {
                showToast(getBaseContext(), "Nullll");
            }
        }
    }

    public final File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is "JPEG_" plus the current time in yyyyMMdd_HHmmss plus "_".
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures folder, which is removed with the app.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile inserts random characters between the prefix and ".jpg", so two captures
        // in the same second still get different files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    public final void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
