/*
 * Lets a teacher capture or pick an image for one student and post it to the school's API. The
 * launching intent gives the photo and student ids and the class details, and AppConfig gives the
 * API path. Tapping the preview opens a dialog whose camera and gallery entries are handled by
 * listeners from app.upload. Results arrive in onActivityResult: code 1 is a camera capture
 * written to photoFile, and code 2 carries a content URI. Both set bitmap and the preview. The
 * upload button sends a Volley POST only once bitmap is set, and the request, response and error
 * listeners all receive this activity.
 */
package school.smartclass.TeacherApp.DocumentUpload;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import net.rentarex.VolleySingleton;
import uk.co.senab.photoview.PhotoView;

import app.school.AppConfig;

import app.upload.DocUploadErrorListener;
import app.upload.DocUploadGalleryClickListener;
import app.upload.DocUploadRequest;
import app.upload.DocUploadResponseListener;
import app.upload.DocUploadSubmitClickListener;

import util.UrlBuilder;

import studentui.ProgressHudHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import school1.babaschool.R;
import id.zelory.compressor.Compressor;

public class DocUpload extends AppCompatActivity {

    public PhotoView photoView;
    public Button uploadButton;
    /**
     * Image to upload. It stays null until a camera or gallery result decodes one, and the upload
     * button checks it before sending.
     */
    public Bitmap bitmap;
    public Dialog dialog;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Target file for the camera capture. Its path is saved in onSaveInstanceState and restored in
     * onCreate, so a result with code 1 can still find the file if the activity was recreated
     * while the camera app was in front.
     */
    public File photoFile = null;
    public ProgressHudHolder loader;
    public Intent intent;
    public String apiPath, dbName;
    public String photoId , studentId;
    public String className, sectionName , sessionYear, groupName, streamName;
    @Override
    public void onBackPressed() {
        // Returns to Student_Document_Upload with the class, section, group and stream extras. The
        // session year and ids are not passed back.
        Intent back = new Intent(getApplicationContext() , Student_Document_Upload.class);
        back.putExtra("class", className);
        back.putExtra("section", sectionName);
        back.putExtra("group", groupName);
        back.putExtra("stream", streamName);
        startActivity(back);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path before anything else runs, so a pending camera result can
        // reach the file.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.teacher_app_student_document_upload);
        photoView       = findViewById(R.id.image);
        dialog          = new Dialog(DocUpload.this);
        uploadButton    = findViewById(R.id.doc_upload);

        intent = getIntent();
        // getExtras() must return a non-null Bundle here or onCreate fails. Any missing key simply
        // yields null.
        photoId = intent.getExtras().getString("photo_id");
        studentId = intent.getExtras().getString("student_id");
        className = intent.getExtras().getString("class");
        sectionName = intent.getExtras().getString("section");
        sessionYear = intent.getExtras().getString("session");
        groupName = intent.getExtras().getString("group");
        streamName = intent.getExtras().getString("stream");

        Log.e("photo_id: ", photoId);
        Log.e("student_id: ", studentId);

        AppConfig appConfig         = new AppConfig(getApplicationContext());
        HashMap<String, String> map = appConfig.getSchoolInfo();
        this.apiPath                = map.get("api_path");
        this.dbName                 = map.get("dbname");
        loader = new ProgressHudHolder(DocUpload.this);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser layout is set again on every tap of the reused dialog, and its
                // window is made full width and centred as in the reply dialog.
                dialog.setContentView(R.layout.teacher_app_student_photo_select_image_dialog);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(layoutParams);

                LinearLayout cameraLl = dialog.findViewById(R.id.camera);
                LinearLayout galleryLl = dialog.findViewById(R.id.gallery);
                cameraLl.setOnClickListener(new DocUploadSubmitClickListener(DocUpload.this));
                galleryLl.setOnClickListener(new DocUploadGalleryClickListener(DocUpload.this));
                dialog.create();
                dialog.show();
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a decoded image nothing is sent and only a short toast appears.
                if(bitmap!=null) {
                    String uploadDocuments = UrlBuilder.begin(loader).append(apiPath).append(getString(R.string.student_photo_document_upload)).toString();
                    Log.e("UploadImagesUrl: ", uploadDocuments);
                    DocUploadRequest uploadRequest = new DocUploadRequest(DocUpload.this, Request.Method.POST, uploadDocuments,
                            new DocUploadResponseListener(DocUpload.this), new DocUploadErrorListener(DocUpload.this));
                    // 150000 ms timeout with one retry. Volley grows the timeout by timeout × 1.0
                    // on a retry, so the second attempt waits 300000 ms.
                    uploadRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
                    VolleySingleton.getInstance(DocUpload.this.getApplicationContext()).add(uploadRequest);
                }else{
                    Toast.makeText(DocUpload.this , "No Image Found For Uploading...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the image was written to photoFile through the EXTRA_OUTPUT URI, so data
        // is not read here.
        if(requestCode == 1 && resultCode == RESULT_OK){
            BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            try {
                // Compressor reads the captured file and returns a reduced bitmap. On IOException
                // the stack trace is printed and bitmap keeps its previous value.
                this.bitmap = new Compressor(getApplicationContext()).compressToBitmap(new File(photoFile.getAbsolutePath()));
                Log.e("onActivityResult: ", String.valueOf(this.bitmap) );
                photoView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else if(requestCode == 2 && resultCode == RESULT_OK){
            try{
                Uri uri = data.getData();
                // The stream is closed by try-with-resources. decodeStream returns null for data
                // it cannot decode, which leaves bitmap null, so a later upload shows the no-image
                // toast.
                try (InputStream in = DocUpload.this.getContentResolver().openInputStream(uri)) {
                    this.bitmap = BitmapFactory.decodeStream(in);
                }
                photoView.setImageBitmap(bitmap);
            }catch (IOException e){
                e.printStackTrace();
                Toast.makeText(DocUpload.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }else{
            // Covers cancelled results and any other request code.
            showToast(getBaseContext() ,"Request cancelled or something went wrong.");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the requestPermissions call in openCamera. Only the first result (CAMERA)
        // is checked, and on a grant openCamera runs again and passes its check. A denial does
        // nothing.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    public final void openCamera(){
        // Only the camera permission is tested, but when it is missing both camera and storage are
        // requested together.
        if(ContextCompat.checkSelfPermission(DocUpload.this , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            String[] permissions = {Manifest.permission.CAMERA , Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(DocUpload.this, permissions, 0);
        }
        else{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles the capture intent.
            if(intent.resolveActivity(getPackageManager()) != null)
            {
                try{
                    photoFile = createImageFile();
                    Log.i("Alex",photoFile.getAbsolutePath());
                    if(photoFile!= null)
                    {
                        // The FileProvider authority is the package_name string plus
                        // ".fileprovider". If no provider with that authority covers this path,
                        // getUriForFile throws, and the catch below shows the message as a toast.
                        Uri photoUri = FileProvider.getUriForFile(DocUpload.this , getString(R.string.package_name)
                                + ".fileprovider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 1);
                    }
                }catch (Exception e)
                {
                    showToast(getBaseContext() , e.getMessage().toString());
                }
            }
            else{
                showToast(getBaseContext() , "Nullll");
            }
        }
    }
    /**
     * Creates an empty file named JPEG_ followed by a yyyyMMdd_HHmmss timestamp, an underscore, a
     * unique number from createTempFile, and .jpg. It goes in the app's external Pictures
     * directory, or in the default temp directory if getExternalFilesDir returns null.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */);
        String currentPhotoPath = image.getAbsolutePath();
        return image;
    }
    public final void showToast(Context context, String msg){
        Toast.makeText(context , msg, Toast.LENGTH_LONG).show();
    }
}
