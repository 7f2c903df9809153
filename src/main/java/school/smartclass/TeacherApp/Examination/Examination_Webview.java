/*
 * Shows a student's exam page in a WebView, with the page URL built from stored school settings
 * and student details. Links load inside the same view. A load error steps back or blanks the page
 * and offers a retry that restarts the activity. When a page whose last path segment is
 * success.php or fail.php finishes loading, a toast is shown and the student dashboard opens. File
 * inputs on the page open a chooser of gallery images plus a camera capture, and onActivityResult
 * answers the pending callback; downloads go to the system DownloadManager.
 */
package school.smartclass.TeacherApp.Examination;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

public class Examination_Webview extends BaseActivity {
    public WebView webView;
    public WebSettings webSettings;
    public String apiPath, dbName,studentClass,studentSection,studentId, lastPageName;
    /**
     * Pending file-input callback from the page. onShowFileChooser sets it, and onActivityResult
     * answers it once and clears it, so at most one is held at a time.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * A "file:" URI of the latest camera target file. It is the fallback result when the camera
     * returns without a data string.
     */
    public String imageFileUri;
    public String webUrl;
    /**
     * Pieces of the last finished page URL, split on "/". The last piece decides whether the exam
     * ended.
     */
    public String[] urlSegments;

    @Override
    public void onBackPressed() {
        // Page history is used first. The exit confirmation appears only when the WebView has
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AlertDialog.Builder ab = new AlertDialog.Builder(Examination_Webview.this);
            ab.setMessage("Are you sure you want to exit?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Examination_Webview.this.finish();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = ab.create();
            alert.show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_examination);
        webView = findViewById(R.id.examwebview);
        webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled so the exam page can run its scripts and keep its
        // state. Mixed content is never allowed, so an https page will not load http resources.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        AppConfig apiConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> apiData = apiConfig.getSchoolInfo();
        apiPath = apiData.get("api_path");
        dbName = apiData.get("dbname");
        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> studata = studentPrefs.getStudentDetails();
        studentId = studata.get("student_id");
        studentClass = studata.get("student_class");
        studentSection = studata.get("Key_student_class_section");
        // Values are concatenated without encoding after the examination resource string. With
        // dbName "db1", student 7, class 5 and section A, the tail becomes
        // "db1&student_id=7&student_class=5&student_section=A".
        webUrl = apiPath+getString(R.string.Student_examination)+dbName+"&student_id="+studentId+"&student_class="+studentClass+"&student_section="+studentSection;
        Log.e("fee_url: ",webUrl);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The file name is guessed from the URL, Content-Disposition and MIME type, and
                // the file is saved to the public Downloads folder. A notification is shown while
                // the download runs and after it completes.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String filename = URLUtil.guessFileName(url, contentDisposition, mimetype); //Create a name for the saved file
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
        // ErrorWebViewClient extends PageWebViewClient, so one client handles both error recovery
        // and end-of-exam detection.
        webView.setWebViewClient(new ErrorWebViewClient());
        webView.setWebChromeClient(new FileChooserWebChromeClient());
        webView.loadUrl(webUrl);

    }

    public class ErrorWebViewClient extends PageWebViewClient {
        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            try {
                // Any exception from stopLoading is swallowed so the rest of the recovery still
                // runs.
                view.stopLoading();
            } catch (Exception e) {
            }
            if (view.canGoBack()) {
                view.goBack();
            } else {
                view.loadUrl("about:blank");
            }
            AlertDialog alertDialog = new AlertDialog.Builder(Examination_Webview.this).create();
            alertDialog.setTitle("Error");
            alertDialog.setMessage("Check your internet connection and try again.");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Try Again", new RetryClickListener(Examination_Webview.this));
            alertDialog.show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
    public class PageWebViewClient extends WebViewClient {
        /**
         * Every navigation is loaded in this same WebView, and true tells WebView the request was
         * handled here instead of by another app.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str);
            return true;
        }

        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            Examination_Webview.this.webView.setVisibility(View.VISIBLE);
            super.onPageStarted(webView, str, bitmap);
        }

        public void onPageFinished(WebView webView, String str) {
            Examination_Webview.this.webView.setVisibility(View.VISIBLE);
            Log.e("onPageFinished: ",str);
            // For a page such as host/exam/success.php the last segment is "success.php". The
            // match is exact apart from case, so "success.php?id=3" would not match.
            urlSegments = str.split("/");
            Log.e("Lenghth: ", String.valueOf(urlSegments.length));
            Log.e("Value: ", String.valueOf(urlSegments[urlSegments.length-1]));
            lastPageName = String.valueOf(urlSegments[urlSegments.length-1]);
            // Success and failure both show a toast, open the dashboard and finish this activity.
            // They differ only in the message.
            if (Examination_Webview.this.lastPageName.equalsIgnoreCase("success.php")) {
                Toast.makeText(Examination_Webview.this,"Successfully Submitted....", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
                startActivity(intent);
                finish();
            }
            if (Examination_Webview.this.lastPageName.equalsIgnoreCase("fail.php")) {
                Toast.makeText(Examination_Webview.this,"Failed !!! Try Again..", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
                startActivity(intent);
                finish();
            }
            super.onPageFinished(webView, str);
        }
    }
    public class FileChooserWebChromeClient extends WebChromeClient {
        public FileChooserWebChromeClient() {
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // A still-pending earlier request is answered with null first, so it is closed before
            // the new callback replaces it.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = valueCallback;
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera option is offered only when some activity can handle image capture.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", imageFileUri);
                } catch (IOException unused) {
                }
                // If creating the file threw IOException, photoFile is null and the camera option
                // is dropped. Otherwise the camera gets a FileProvider content URI under the
                // authority package_name + ".fileprovider", while imageFileUri keeps a "file:"
                // path to the same file.
                if (photoFile != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("file:");
                    sb.append(photoFile.getAbsolutePath());
                    imageFileUri = sb.toString();
                    takePictureIntent.putExtra("output", FileProvider.getUriForFile(Examination_Webview.this,
                            getString(R.string.package_name) + ".fileprovider", photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
            contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
            contentSelectionIntent.setType("image/*");
            // The chooser's main choice is any openable image, and the camera intent, when
            // present, is an extra option. Request code 1 is the one onActivityResult checks.
            Intent[] intentArr = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0];
            Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
            chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
            chooserIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArr);
            startActivityForResult(chooserIntent, 1);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or results arriving with no pending callback, are
        // ignored.
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // On success a returned data string, as from a gallery pick, wins over the camera file. A
        // cancel leaves results null, and null is still delivered so the page's input is released.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getDataString() != null) {
                results = new Uri[]{Uri.parse(data.getDataString())};
            } else if (imageFileUri != null) {
                results = new Uri[]{Uri.parse(imageFileUri)};
            }
        }
        filePathCallback.onReceiveValue(results);
        // Clearing the callback lets the next chooser start without answering a stale callback.
        filePathCallback = null;
    }

    private File createImageFile() throws IOException {
        // The prefix is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_". createTempFile adds
        // random digits and ".jpg" and creates the file in the public Pictures folder. It throws
        // IOException if the file cannot be created there.
        @SuppressLint("SimpleDateFormat") String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append("JPEG_");
        sb.append(format);
        sb.append("_");
        File createTempFile = File.createTempFile(sb.toString(), ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        return createTempFile;
    }

    /**
     * Handle the "grant" and "deny" button clicked from the permission request dialog.
     *
     * @param requestCode  - the requestCode passed to "requestPermissions()"
     * @param permissions  - list of permissions requested
     * @param grantResults - result of permission request (corresponds to "permissions")
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
        }
    }
}
