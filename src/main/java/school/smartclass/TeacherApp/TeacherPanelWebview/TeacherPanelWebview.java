/*
 * The teacher's web panel: shows one page of the school's teacher web pages (home work, class
 * work, examination, weekly test, notification, student attendance, student and teacher photo,
 * time table, and every panel the server adds) in a WebView. The dashboard's click listeners pass
 * the page path in "webview_link" and the heading in "webview_penal_head". The page gets the
 * school database, the teacher's id and email and the session as query values. Downloads go to
 * DownloadManager, file inputs open a chooser of gallery or camera, and back returns to
 * TeacherDashBoard, because the listeners start this screen on a cleared task.
 */
package school.smartclass.TeacherApp.TeacherPanelWebview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.HashMap;

import app.permissions.PermissionsListener;
import app.permissions.StoragePermissionClickListener;
import app.school.AppConfig;
import app.teacher.AppPreferences;
import base.BaseActivity;
import school.smartclass.TeacherApp.TeacherDashBoard;
import school1.babaschool.R;
import studentui.ProgressHudHolder;

/**
 * cameraImageUri and fileChooserCallback carry state from onShowFileChooser to onActivityResult.
 * The chooser stores both, and the result handler reads and then clears the callback.
 */
public class TeacherPanelWebview extends BaseActivity {
    /**
     * Request code of the image chooser. onActivityResult handles only this code and passes any
     * other to super.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    public WebView webView;
    public TextView headView;
    public ProgressHudHolder loadingHelper;
    /**
     * Replaced by a new content Uri each time the chooser opens. It is used only when the
     * chooser's result carries no data string.
     */
    public Uri cameraImageUri = null;
    public String webviewLink, dbname, apiPath, panelUrl;
    public Activity activity;
    public WebSettings webSettings;
    /**
     * At most one callback is pending at a time. It is answered once and then set to null.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_panel_webview);

        webView = findViewById(R.id.teacher_panel_webview_webview);
        headView = findViewById(R.id.teacher_panel_webview_head);
        loadingHelper = new ProgressHudHolder(this);
        // Shown here and dismissed in onPageFinished, so it covers the first page load.
        loadingHelper.showProgress();
        activity = this;

        Intent intent = getIntent();
        // Both extras are required: getExtras() returns null for an Intent with no extras, and
        // this call would then throw.
        webviewLink = intent.getExtras().getString("webview_link");
        String panelName = intent.getExtras().getString("webview_penal_head");
        headView.setText(panelName);

        HashMap<String, String> info = new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath = info.get("api_path");
        dbname = info.get("dbname");
        String sessionValue = info.get("default_session");
        HashMap<String, String> teacher = new AppPreferences(getApplicationContext()).getSessionMap();

        // The address reads api_path + teacher_app_webview resource + link + "?database_name=" +
        // dbname + "&emp_id=" + id + "&session_value=" + session + "&emp_mail=" + email. The
        // values are appended as they are, unencoded.
        StringBuilder builder = new StringBuilder();
        builder.append(apiPath);
        builder.append(getString(R.string.teacher_app_webview));
        builder.append(webviewLink);
        builder.append("?database_name=");
        builder.append(dbname);
        builder.append("&emp_id=");
        builder.append(teacher.get("id"));
        builder.append("&session_value=");
        builder.append(sessionValue);
        builder.append("&emp_mail=");
        builder.append(teacher.get("email"));
        panelUrl = builder.toString();

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        // An https page loaded here will not load http sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Storage write access is checked at start. When a rationale is due, a dialog's OK goes
        // through StoragePermissionClickListener; otherwise the system request is made with code
        // 123.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setMessage("Write external storage permission is required.");
                builder1.setTitle("Please grant permission");
                builder1.setPositiveButton("OK", new StoragePermissionClickListener(TeacherPanelWebview.this));
                // Cancel has no listener, so it only closes the dialog.
                builder1.setNeutralButton("Cancel", null);
                builder1.create().show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        }

        // Each file the page offers is enqueued in DownloadManager and saved under public
        // Downloads. The file name is guessed from the URL, Content-Disposition and MIME type. The
        // notification stays visible during and after the download.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
        webView.setWebViewClient(new PanelWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());

        Log.e("url", panelUrl);
        webView.loadUrl(panelUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Runs only for the chooser's request code and only while a callback waits; anything else
        // goes to super.
        if (requestCode == FILECHOOSER_RESULTCODE && null != fileChooserCallback) {
            Uri[] results = null;
            // A cancelled or failed chooser leaves results null, which tells the page that no file
            // was picked.
            if (resultCode == Activity.RESULT_OK) {
                // A gallery pick returns its Uri as the data string. A camera shot written to
                // EXTRA_OUTPUT comes back with no data, so the stored cameraImageUri is used
                // instead.
                if (intent == null || intent.getDataString() == null) {
                    // no picked file: the camera wrote to the file made for it
                    if (cameraImageUri != null) {
                        results = new Uri[]{cameraImageUri};
                    }
                } else {
                    results = new Uri[]{Uri.parse(intent.getDataString())};
                }
            }
            // The callback is answered and then cleared, so the next chooser starts with no stale
            // callback.
            fileChooserCallback.onReceiveValue(results);
            fileChooserCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same logic as the header's back button.
        go_to_back(webView);
    }

    public void go_to_back(View view) {
        // Page history is used first; the exit dialog appears only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // With setCancelable(false) only Yes or No closes the dialog. Yes starts
            // TeacherDashBoard and finishes this screen.
            builder.setMessage("Are you sure you want to exit?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }
    }

    public class PanelWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including later navigations, not only the first
            // load.
            loadingHelper.hud.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Wrapped in its own try so a failure here does not skip the steps that follow.
            try {
                view.stopLoading();
            } catch (Exception ignore) {
            }
            if (view.canGoBack()) {
                view.goBack();
            } else {
                view.loadUrl("about:blank");
            }
            AlertDialog alert = new AlertDialog.Builder(TeacherPanelWebview.this).create();
            alert.setTitle("Error");
            alert.setMessage("Check your internet connection and try again.");
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "Try Again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    startActivity(getIntent());
                }
            });
            alert.show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Asks for storage and camera access through Dexter; PermissionsListener asks again while any
     * of them is permanently denied.
     */
    public static void requestStoragePermissions(TeacherPanelWebview activity) {
        // Dexter checks all three permissions in one request. onSameThread delivers the listener's
        // callbacks on the calling thread.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new PermissionsListener(activity))
                .onSameThread()
                .check();
    }

    public class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Permissions are asked each time the chooser opens. The chooser below is started
            // without waiting for the answer.
            requestStoragePermissions(TeacherPanelWebview.this);
            // an older chooser still waiting gets no file
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Each chooser gets a new IMG_ file in public Pictures, named from the current time in
            // milliseconds.
            File file = new File(imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
            // The camera app gets a content Uri from FileProvider under the authority package_name
            // + ".fileprovider". The grant flag below lets it write to that Uri.
            cameraImageUri = FileProvider.getUriForFile(TeacherPanelWebview.this,
                    getString(R.string.package_name) + ".fileprovider", file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // An openable content picker limited to images; the type does not follow the page's
            // fileChooserParams.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            // The chooser wraps the picker and adds the camera intent as an extra initial choice,
            // so one dialog offers both.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            // Returning true means this activity owns the callback, which onActivityResult must
            // then answer.
            return true;
        }
    }
}
