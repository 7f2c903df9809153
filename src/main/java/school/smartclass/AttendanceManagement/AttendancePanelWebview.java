/*
 * Hosts one attendance web panel in a WebView: the panel path and heading come from the starting
 * intent, and the page URL adds the configured database, the session's employee id and email, and
 * the default session as query parameters. The WebView runs with JavaScript and DOM storage on,
 * hands file downloads to the system download manager, reports load errors through
 * ErrorDialogWebViewClient and serves the page's file inputs through FileChooserChromeClient. A
 * file request launches a chooser offering picked content or a camera shot, and the chosen Uri
 * comes back through onActivityResult to the stored callback. Back navigation steps through web
 * history and asks before returning to the attendance dashboard.
 */
package school.smartclass.AttendanceManagement;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;

import base.BaseActivity;

import app.attendance.ProgressHud;
import app.attendance.SessionManager;
import app.attendance.StoragePermissionClickListener;
import app.attendance.WebviewPermissionListener;

import app.school.AppConfig;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.HashMap;

import school1.babaschool.R;

public class AttendancePanelWebview extends BaseActivity {
    public WebView webView;
    public TextView headView;
    public ProgressHud loadingHelper;
    public Uri cameraImageUri = null;
    /**
     * Static, so the time of the last back press is shared by every instance and outlives any one
     * of them.
     */
    public static long lastBackPressedTime;
    public String webviewLink, dbname, apiPath, cameraPhotoPath, panelUrl;
    public String[] studentIdParts;
    public Activity activity;
    public WebSettings webSettings;
    /**
     * Pending callback for the page's file input; it is answered once, with a Uri array or with
     * null, and cleared afterwards so a new request can be stored.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_app_webview);

        webView = findViewById(R.id.attendance_panel_webview_webview);
        headView = findViewById(R.id.attendance_panel_webview_head);
        loadingHelper = new ProgressHud(this);

        // Shown before the page loads; PanelWebViewClient.onPageFinished dismisses it.
        loadingHelper.show();
        Context applicationContext = getApplicationContext();
        activity = this;

        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, so starting this screen
        // without webview_link and webview_penal_head throws NullPointerException.
        webviewLink = intent.getExtras().getString("webview_link");
        String panelName = intent.getExtras().getString("webview_penal_head");
        headView.setText(panelName);

        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> info = config.getInfo();

        apiPath = info.get("api_path");
        final String adminCode = info.get("school_code");
        dbname = info.get("dbname");
        final String sessionType = info.get("default_session");
        final String schoolLogo = info.get("schoologo");
        HashMap<String, String> user = new SessionManager(getApplicationContext()).getSession();

        // Result is apiPath + the attendance_app_webview resource + webviewLink +
        // ?database_name=<dbname>&emp_id=<id>&session_value=<default session>&emp_mail=<email>;
        // values are appended as they are, without encoding, and a missing session entry appears
        // as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append(apiPath);
        builder.append(getString(R.string.attendance_app_webview));
        builder.append(webviewLink);
        builder.append("?database_name=");
        builder.append(dbname);
        builder.append("&emp_id=");
        builder.append(user.get("id"));
        builder.append("&session_value=");
        // session_value comes from the app config's default session, not from the user session.
        builder.append(sessionType);
        builder.append("&emp_mail=");
        builder.append(user.get("email"));
        panelUrl = builder.toString();

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached copies are used even when expired; the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setEnableSmoothTransition(true);
        webView.setScrollBarStyle(0);
        // Resources loaded over http inside an https page are blocked.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Without write-storage permission, either an explanation is shown whose OK button is
        // handled by StoragePermissionClickListener, or the permission is asked for directly with
        // request code 123, the code onRequestPermissionsResult checks.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setMessage("Write external storage permission is required.");
                builder1.setTitle("Please grant permission");
                builder1.setPositiveButton(
                        "OK",
                        new StoragePermissionClickListener(AttendancePanelWebview.this));
                builder1.setNeutralButton("Cancel", null);
                AlertDialog dialog = builder1.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123
                );
            }
        }

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {
                //for downloading directly through download manager
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                // guessFileName derives a name from the Content-Disposition header, the URL and
                // the mime type, and the download is saved under that name in the public Downloads
                // folder.
                final String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });

        // Setting this client keeps in-page links inside this WebView and shows a retry dialog
        // when a load fails.
        webView.setWebViewClient(new ErrorDialogWebViewClient(this));

        webView.setWebChromeClient(new FileChooserChromeClient());

        Log.e("url", panelUrl);

        webView.loadUrl(panelUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a result for FILECHOOSER_RESULTCODE while a callback is pending is handled here;
        // every other result goes to the superclass.
        if (requestCode == FILECHOOSER_RESULTCODE && null != fileChooserCallback) {
            Uri[] results = null;
            // A cancelled chooser leaves results null, which tells the page no file was chosen.
            if (resultCode == Activity.RESULT_OK) {
                // A null intent is taken as a camera shot, since the camera writes into the
                // prepared file instead of returning data; a picked file arrives as the intent's
                // data string.
                if (intent == null) {
                    // If there is no intent, then capture via camera
                    if(cameraPhotoPath != null){
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                }else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                }
            }

            // Clearing the callback after answering it stops a later result from reaching a
            // request the page has already closed.
            fileChooserCallback.onReceiveValue(results);
            fileChooserCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 500 ms skip web history and go straight to the exit prompt; e.g. a
        // press at t=1000 and then at t=1300 gives 1000 + 500 > 1300, so the prompt shows.
        if (lastBackPressedTime + 500 > System.currentTimeMillis()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(getApplicationContext(), AttendanceDashBoard.class);
                            startActivity(i);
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
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(getApplicationContext(), AttendanceDashBoard.class);
                            startActivity(i);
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
        // Recorded after every press, whichever branch ran, so the next press is compared against
        // this one.
        lastBackPressedTime = System.currentTimeMillis();
    }

    /**
     * Behaves like a back press but without the double-press shortcut: history first, then the
     * exit prompt.
     */
    public void go_to_back(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(getApplicationContext(), AttendanceDashBoard.class);
                            startActivity(i);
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

    /**
     * Keeps every navigation inside the WebView and hides the progress HUD when a page finishes.
     */
    public class PanelWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs containing "capture" are not loaded: the text after the last student_id= is
            // kept in studentIdParts, e.g. ".../capture?student_id=42" splits into
            // [".../capture?", "42"]; without student_id= the whole URL is the only part.
            if (url.contains("capture")) {
                studentIdParts = url.split("student_id=");
                String studentId = studentIdParts[studentIdParts.length - 1];
                return true;
            }
            // Every other URL is loaded here and true is returned, so no navigation is passed to
            // another app.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, history steps included, and dismisses the HUD's
            // inner dialog directly.
            loadingHelper.hud.dismiss();
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p/>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void requestStoragePermissions(AttendancePanelWebview activity) {
        // Asks for read storage, write storage and camera permission together through Dexter;
        // WebviewPermissionListener receives the outcome, and onSameThread delivers that callback
        // on the calling thread.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new WebviewPermissionListener(activity))
                .onSameThread()
                .check();
    }

    /**
     * Request code that pairs the chooser launch with its result in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 123, from onCreate, is matched, and neither a grant nor a denial leads
        // to any further action here.
        switch (requestCode) {
            case 123:
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                }
                break;
        }
    }

    public class FileChooserChromeClient extends WebChromeClient {


        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            requestStoragePermissions(AttendancePanelWebview.this);
            // An earlier callback still pending is answered with null, which closes the page's
            // older request before the new callback is stored.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Create the File where the photo should go
            File imageStorageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);

            // The file name uses the current time in milliseconds, as IMG_<millis>.jpg in the
            // public Pictures folder.
            File file = new File(
                    imageStorageDir + File.separator + "IMG_"
                            + String.valueOf(System.currentTimeMillis())
                            + ".jpg");
            Log.e("imageStorageDir", String.valueOf(imageStorageDir));

            cameraPhotoPath = "file://" + file.getAbsolutePath();
            Log.e("mCameraPhotoPath", cameraPhotoPath);
            // The authority is the package_name string resource plus ".fileprovider";
            // getUriForFile throws IllegalArgumentException if no provider with that authority
            // covers this file.
            cameraImageUri = FileProvider.getUriForFile(AttendancePanelWebview.this,
                    getString(R.string.package_name) + ".fileprovider",
                    file);

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // setType limits the content intent to images, and the document types travel
            // separately in EXTRA_MIME_TYPES.
            String[] mimeTypes = {"application/msword", "text/plain",
                    "application/pdf"};
            contentSelectionIntent.setType("image/*");
            contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            Intent[] intentArray = new Intent[]{takePictureIntent};

            // The chooser lists the apps for the content intent from EXTRA_INTENT, plus the camera
            // capture from EXTRA_INITIAL_INTENTS.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            // Returning true tells the WebView this client takes over the request and will answer
            // the callback.
            return true;
        }
    }

}
