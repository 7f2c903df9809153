/*
 * Shows the bus tracking page for the logged-in student in a WebView. onCreate builds the page URL
 * from the school config and the stored student details, sets up the view and loads it. Downloads
 * started in the page go to the system DownloadManager. File inputs open a chooser that offers the
 * gallery and, when a photo file can be made, the camera, and onActivityResult passes the pick
 * back through the saved callback. BusPageClient keeps links inside the view and returns to the
 * dashboard when success.php or fail.php finishes loading. filePathCallback and cameraPhotoPath
 * are shared by the chooser and the result handler.
 */
package school.smartclass.StudentApp.BusTracking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import base.BaseActivity;

import app.school.AppConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import studentui.StudentPrefs;

import school.smartclass.StudentApp.Student_Dashboard;

import androidx.core.content.FileProvider;

import school1.babaschool.R;

public class bus_tracking extends BaseActivity {


    public WebView webView;
    public WebSettings webSettings;
    public String trackingUrl;
    public String apiPath, dbName;
    public String studentId, studentClass, studentSection;
    /**
     * Pending file-input callback from the page; it is set when the chooser opens and cleared once
     * a result is delivered, so at most one request is open at a time.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * A file: URI of the photo file prepared for the camera; it is used as the result when the
     * chooser returns no data string.
     */
    public String cameraPhotoPath;

    // On back press go back in the WebView, or ask before exiting
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Because the dialog is not cancelable, tapping outside it does not dismiss it; the
            // user must pick Yes or No.
            builder.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            finish();
                        }

                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_app_bus_tracking_webview);

        // get webview and set settings
        webView = findViewById(R.id.student_app_webview_webview);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        //Get school Config data
        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> configuration = config.getSchoolInfo();
        apiPath = configuration.get("api_path");
        dbName = configuration.get("dbname");

        //Get student Details
        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> pref = studentPrefs.load();
        studentId = pref.get("student_id");
        studentClass = pref.get("student_class");
        studentSection = pref.get("Key_student_class_section");

        //Generating Final url
        trackingUrl = apiPath + getString(R.string.student_bus_tracking) + dbName + "&student_id=" + studentId + "&student_class="+studentClass+"&student_section="+studentSection;
        Log.e("fee_url: ", trackingUrl);

        // Hand file downloads over to the DownloadManager
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                // The file name is guessed from the URL, the Content-Disposition header and the
                // MIME type. The file is saved in the public Downloads folder, and the
                // notification stays visible after completion.
                String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });


        // if error loading
        webView.setWebViewClient(new ErrorWebViewClient(this));
        webView.setWebChromeClient(new FileChooserClient());
        // Loading starts only after both clients are installed, so errors and the page-finished
        // check of the very first load are caught.
        webView.loadUrl(trackingUrl);
    }


    /**
     * Answers the page's file input by launching an image chooser. Returning true tells the
     * WebView that the callback will be answered later, in onActivityResult.
     */
    public class FileChooserClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            // An earlier request still pending is answered with null, so it is closed before the
            // new callback replaces it.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = filePath;

            // Set up the intent to take a photo with the camera
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera file is prepared only when some app can handle image capture.
            if (pictureIntent.resolveActivity(getPackageManager()) != null) {

                // Create the File where the photo should go
                File photoFile = null;

                try {
                    photoFile = createImageFile();
                    pictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                } catch (IOException ex) {
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The path is stored with a file: prefix so onActivityResult can parse it
                    // straight into a Uri when the camera returns no data.
                    cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    // The camera app is given a FileProvider content URI. The authority is the
                    // package_name resource plus .fileprovider and must match the provider
                    // declared for the app.
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(bus_tracking.this,
                            getString(R.string.package_name) + ".fileprovider", photoFile));
                } else {
                    // If the file could not be created, the camera option is dropped rather than
                    // offered without an output target.
                    pictureIntent = null;
                }
            }

            // Set up the intent to get an existing image
            Intent cameraIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // The gallery intent is the chooser's main target; CATEGORY_OPENABLE limits it to
            // content that can be opened as a stream.
            cameraIntent.addCategory(Intent.CATEGORY_OPENABLE);
            cameraIntent.setType("image/*");

            Intent[] intentArray;
            intentArray = new Intent[]{};
            // The camera intent is added as an extra initial choice only while it is still
            // non-null; otherwise the array stays empty.
            if(pictureIntent!=null){
                intentArray = new Intent[]{pictureIntent};
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, cameraIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            // Request code 1 is the code onActivityResult checks for.
            startActivityForResult(chooserIntent,1);

            return true;
        }
    }

        @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // grantResults is empty when the request was interrupted, hence the length check
                // before reading the first entry.
                if (grantResults.length > 0
                        && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {

                } else {
                }
                return;
            }
        }
    }
    // Hands the picked file, or the photo just taken, to the page's file input
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results that arrive with no pending callback, are ignored.
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // A data string means a gallery pick; without one, the camera is taken to have written
            // to cameraPhotoPath. A cancelled result leaves results null.
            if (data != null && data.getDataString() != null) {
                results = new Uri[]{Uri.parse(data.getDataString())};
            } else if (cameraPhotoPath != null) {
                results = new Uri[]{Uri.parse(cameraPhotoPath)};
            }
        }
        // The callback is answered once, with null if nothing was picked, and then cleared so the
        // next chooser can open.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Creates an empty .jpg in the public Pictures folder. Its name is JPEG_ plus a
     * yyyyMMdd_HHmmss timestamp and an underscore, and createTempFile adds characters to keep it
     * unique. IOException propagates if the file cannot be made.
     */
    public File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    // Watches page loads and leaves for the dashboard on the success or failure page
    public class BusPageClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setVisibility(View.VISIBLE);
            Log.e("onPageFinished: ",url);

             urlSegments = url.split("/");
            Log.e("Lenghth: ", String.valueOf(urlSegments.length));
            Log.e("Value: ", String.valueOf(urlSegments[urlSegments.length-1]));
            lastPathSegment = String.valueOf(urlSegments[urlSegments.length-1]);

            // The match ignores case. Calling finish after starting the dashboard keeps Back from
            // returning to this page.
            if (lastPathSegment.equalsIgnoreCase("success.php")) {
                Toast.makeText(bus_tracking.this, "Successfully Submitted....", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
                startActivity(intent);
                finish();
            }
           // This check is independent of the success check; both lead to the dashboard and differ
           // only in their toast.
           if (lastPathSegment.equalsIgnoreCase("fail.php")) {
                Toast.makeText(bus_tracking.this, "Failed !!! Try Again..", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
                startActivity(intent);
                finish();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            webView.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Holds the parts of the last finished URL; only onPageFinished writes and reads it.
     */
    public String[] urlSegments;
    public String  lastPathSegment ;
}
