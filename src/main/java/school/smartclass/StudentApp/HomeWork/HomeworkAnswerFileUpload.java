/*
 * Lets a student choose or take a photo as a homework answer, shows it, and sends an upload
 * request once an image is ready. onCreate reads the homework extras, the school settings and the
 * student session into fields, makes sure the working folder exists, and asks for storage and
 * camera permissions. Picked images come back through onActivityResult: request code 1 reads a
 * temporary file from the working folder, and request code 2 reads a gallery Uri. Both paths scale
 * the bitmap so its longer side is 1600 pixels, show it, and store a Base64 PNG of it in
 * encodedImage. onClick queues the Volley request only when encodedImage is non-empty and the
 * connectivity check reports online.
 */
package school.smartclass.StudentApp.HomeWork;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.school.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.view.ContextThemeWrapper;

import app.homework2.AnswerUploadRequest;
import app.homework2.AppHolder;
import app.homework2.FileUploadResponseListener;
import app.homework2.HomeworkUploadErrorListener;
import app.homework2.ImagePickerDialogListener;

import util.UrlBuilder;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import net.rentarex.VolleySingleton;

public class HomeworkAnswerFileUpload extends AppCompatActivity implements View.OnClickListener {
    /**
     * App-specific documents directory. Every path built here, for the temporary capture and for
     * the saved copies, starts from it.
     */
    public File externalDir;

    public ImageView profileImage;

    /**
     * Filled once in onCreate. homeworkId and photoType are null when the launching intent does
     * not carry those extras.
     */
    public String studentId, studentClass, classSection, studentName, apiPath, dbName, homeworkId, photoType;

    public ProgressHudHolder sessionHelper;

    public Intent launchIntent;
    public static final int START_INDEX = 0;
    /**
     * Starts empty, and onClick treats empty as "no image chosen yet". Each successful pick
     * replaces it through encodeBitmap, so it always holds the latest image.
     */
    public String encodedImage = "";

    public Button uploadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_homework_answer_file_upload);
        externalDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File root = new File(externalDir + "/Acme Learning");
        // The folder is created only on the first run that finds it missing, and the two toasts
        // appear only on that run.
        if (!root.exists()) {
            Toast.makeText(HomeworkAnswerFileUpload.this, "Successfully File Created", Toast.LENGTH_LONG).show();
            Toast.makeText(HomeworkAnswerFileUpload.this, "" + root, Toast.LENGTH_LONG).show();

            root.mkdirs();
        }
        profileImage = findViewById(R.id.IdProf);
        uploadButton = findViewById(R.id.UploadBtn);

        launchIntent = getIntent();
        homeworkId = launchIntent.getStringExtra("homework_id");
        photoType = launchIntent.getStringExtra("photo_type");

        AppConfig siteConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> siteInfo = siteConfig.getSchoolInfo();
        apiPath = siteInfo.get("api_path");
        dbName = siteInfo.get("dbname");

        StudentPrefs sessionManager = new StudentPrefs(getApplicationContext());
        HashMap<String, String> userDetails = sessionManager.getDetails();
        studentId = userDetails.get("student_id");
        studentClass = userDetails.get("student_class");
        classSection = userDetails.get("Key_student_class_section");
        studentName = userDetails.get("student_name");

        sessionHelper = new ProgressHudHolder(this);
        // Runs on every creation of the screen, so when all permissions are already granted the
        // picker opens at once without a tap.
        requestStoragePermissions();

        // The picker can also be reopened at any time by tapping the preview image, which replaces
        // the current choice.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker(HomeworkAnswerFileUpload.this);
            }
        });
        uploadButton.setOnClickListener(this);
    }

    /**
     * Requests read storage, write storage and camera in one call. The picker opens only when all
     * three are granted. If any one is permanently denied, the user is pointed to Settings. A
     * partial denial that is not permanent does nothing further.
     */
    public final void requestStoragePermissions() {
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImagePicker(HomeworkAnswerFileUpload.this);
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(HomeworkAnswerFileUpload.this, "Permission denied. Please enable it in Settings", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Static, so it takes the activity as a parameter. The same item array goes to the dialog and
     * to ImagePickerDialogListener, together with the activity, so the chosen index can be
     * handled.
     */
    public static void showImagePicker(HomeworkAnswerFileUpload upload) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(upload);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new ImagePickerDialogListener(upload, items));
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that is not OK, for example a cancelled camera or gallery, changes nothing, so
        // the previous preview and encodedImage stay.
        if (resultCode != RESULT_OK) {
        } else {
            // Searches the working folder for the capture file. If the file is not there, f stays
            // as the folder itself, decoding gives no bitmap, and the exception from the next
            // steps is caught below, so nothing is shown or encoded.
            if (requestCode == 1) {
                File root = new File(externalDir + "/Acme Learning/");
                File f = root;
                for (File temp : root.listFiles()) {
                    if (temp.getName().equals("temp1234.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                    // Bounds the image size before it is displayed and encoded. For example, a
                    // 4000x3000 capture becomes 1600x1200.
                    bmp = scaleBitmap(bmp, 1600);
                    profileImage.setImageBitmap(bmp);
                    encodeBitmap(bmp);
                    // Deleting the temporary file here does not affect bmp, which already holds
                    // the decoded pixels. A JPEG copy of the scaled image is then kept under a
                    // timestamped name.
                    String path = externalDir + "/Acme Learning" + File.separator + "Phoenix" + File.separator + "default";
                    new File(path).mkdirs();
                    f.delete();
                    OutputStream fOut = null;
                    // Using the current time in milliseconds as the file name keeps successive
                    // captures from overwriting one another.
                    File file = new File(path, String.valueOf(System.currentTimeMillis()) + ".jpg");
                    try {
                        fOut = new FileOutputStream(file);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // First asks MediaStore for a file path and decodes from it. If that gives no
                // bitmap, for example because the path column is null or unreadable, it decodes
                // the Uri's stream instead. If both fail, it returns and leaves the previous image
                // in place.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Bitmap thumbnail = (BitmapFactory.decodeFile(picturePath));
                if (thumbnail == null) {
                    try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                        thumbnail = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (thumbnail == null) {
                    return;
                }
                thumbnail = scaleBitmap(thumbnail, 1600);
                // When the path column was empty this logs the text "null" rather than throwing.
                Log.e("path of", picturePath + "");
                profileImage.setImageBitmap(thumbnail);
                encodeBitmap(thumbnail);
            }
        }
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT inserts line
     * breaks into the output. The result is both stored in encodedImage and returned.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Makes the longer side equal to wantedWidth and keeps the aspect ratio, and small images are
     * enlarged too. For example, 3000x4000 gives an aspect of 0.75, so height becomes 1600 and
     * width becomes 1200. An 800x600 image becomes 1600x1200.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth) {
        float aspect = (float) bitmap.getWidth() / bitmap.getHeight();
        int width = wantedWidth, height = wantedWidth;
        if (aspect > 1)
            height = (int) (width / aspect);
        else
            width = (int) (height * aspect);

        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap;
    }

    /**
     * Upload button handler. With no image chosen yet, it explains why and reopens the picker when
     * the user presses ok.
     */
    @Override
    public void onClick(View view) {
        if (encodedImage.equals("") || encodedImage.equals(null)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(HomeworkAnswerFileUpload.this, R.style.Theme_AlertDialog));
            alertDialog.setTitle("Homework File");
            alertDialog.setMessage("Please select any one document");
            alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    showImagePicker(HomeworkAnswerFileUpload.this);
                }
            });
            alertDialog.show();
        } else {
            // refresh the shared online flag; on failure fall back to its last known value
            Context context = AppHolder.context = getApplicationContext();
            AppHolder appHolder = AppHolder.instance;
            boolean online;
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                // A null active network, as in airplane mode, counts as offline. Otherwise the
                // network must be both available and connected.
                online = activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
                appHolder.online = online;
            } catch (Exception e) {
                System.out.println("CheckConnectivity Exception: " + e.getMessage());
                Log.v("connectivity", e.toString());
                online = appHolder.online;
            }
            if (online) {
                // The endpoint is built by UrlBuilder from sessionHelper, then apiPath, then the
                // string resource, in that order.
                String SendDetails_URL = UrlBuilder.begin(sessionHelper)
                        .append(apiPath)
                        .append(getString(R.string.homework_answer_file_upload))
                        .toString();

                Log.e("SendDetail: ", SendDetails_URL);
                // Initial timeout of 0 ms and one retry. With a multiplier of 1.0 the retry
                // timeout is 0 + 0 × 1.0, so it stays 0.
                DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1.0f);
                // This activity is handed to the request and to both listeners. The request is
                // queued on the app-wide VolleySingleton queue.
                Request request = new AnswerUploadRequest(this, Request.Method.POST, SendDetails_URL,
                        new FileUploadResponseListener(this),
                        new HomeworkUploadErrorListener(this));
                // retry policy of the request
                request.setRetryPolicy(retryPolicy);
                VolleySingleton.getInstance(this).add(request);
            } else {
                // Offline only shows a message. encodedImage is kept, so pressing upload again
                // retries with the same image.
                Toast.makeText(this, "You are not online!!!! Please Check Your Internet", Toast.LENGTH_LONG).show();
                Log.e("Home", "############################You are not online!!!!");
            }
        }
    }
}
