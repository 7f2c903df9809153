/*
 * Shows the school's admin web panel in a WebView. onCreate reads the API base, database name and
 * default session from app config and the saved email and password from session prefs. It appends
 * them as encoded query parameters to the admin page URL, then configures and loads the WebView.
 * File inputs on the page open a chooser through FileChooserChromeClient, and onActivityResult
 * returns the chosen file or camera photo through the stored callback. Downloads go to the system
 * DownloadManager, and back navigation walks page history before offering to leave for the school
 * panel.
 */
package school.smartclass.AdminLogin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;

import app.admin.login.DexterPermissionListener;
import app.admin.login.PermissionRationaleClickListener;
import app.admin.login.SessionPrefs;
import app.school.AppConfig;
import app.school.LoadingHud;

import java.io.File;
import java.util.HashMap;

import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

public class AdminDashboard extends AppCompatActivity {

    /**
     * Once onCreate runs, this holds the admin page URL with its query string of login, session
     * and database values.
     */
    public String apiUrl;
    public SessionPrefs sessionPrefs;
    public LoadingHud loadingDialog;

    public WebView webView;
    public WebSettings webSettings;
    public String userId;
    public String password;
    public String dbName;
    public Activity activity;
    public String defaultSession;
    public String cameraPhotoPath;
    /**
     * Pending callback for the page's file input. It is answered with null if a new chooser opens
     * first, and cleared once onActivityResult delivers a result.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * FileProvider content URI for the same camera file; the camera app gets this, while the page
     * gets cameraPhotoPath.
     */
    public Uri cameraImageUri = null;

    /**
     * Asks Dexter for storage and camera permissions on the calling thread, with results going to
     * DexterPermissionListener.
     */
    public static void requestStoragePermissions(AdminDashboard dashboard) {
        Dexter.withActivity(dashboard)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .withListener(new DexterPermissionListener(dashboard)).onSameThread().check();
    }

    /**
     * Answers the page's file inputs with a system chooser built around a content picker, with
     * camera capture listed beside it.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            requestStoragePermissions(AdminDashboard.this);

            // Any file input still waiting is answered with null, so the page is not left without
            // a reply.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


            File imageStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            // The millisecond timestamp in the name keeps each capture from overwriting an earlier
            // one.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

            Log.e("imageStorageDir", imageStorageDir + "");

            cameraPhotoPath = "file://" + file.getAbsolutePath();

            Log.e("mCameraPhotoPath", cameraPhotoPath);

            // The authority is the package_name string plus .fileprovider and must match the app's
            // declared provider. getUriForFile throws if the file lies outside the provider's
            // configured paths.
            cameraImageUri = FileProvider.getUriForFile(AdminDashboard.this,
                    getString(R.string.package_name) + ".fileprovider", file);

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);

            String[] mimeTypes = {"application/msword", "text/plain", "application/pdf"};

            contentSelectionIntent.setType("image/*");
            contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            // The camera intent appears as an extra entry next to the content picker.
            Intent[] intentArray = {takePictureIntent};

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // onActivityResult checks request code 1 to send the result back to fileCallback.
            startActivityForResult(chooserIntent, 1);

            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_dashboard_activity);

        WebView wv = findViewById(R.id.admin_webview);

        // WebClient.onPageFinished dismisses this loader, and ErrorWebViewClient, set below,
        // inherits that.
        loadingDialog = new LoadingHud(this);
        loadingDialog.showLoader();

        getApplicationContext();
        activity = this;

        getSharedPreferences("SchoolInformation", MODE_PRIVATE).edit();

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> configData = appConfig.getConfig();
        defaultSession = configData.get("default_session");

        dbName = configData.get("dbname");
        apiUrl = configData.get("api_path");
        apiUrl = configData.get("api_path") + this.getString(R.string.admin_api_path);

        sessionPrefs = new SessionPrefs(getApplicationContext());
        HashMap<String, String> userData = new HashMap<>();
        userData.put("email", sessionPrefs.preferences.getString("email", null));
        userData.put("password", sessionPrefs.preferences.getString("password", null));
        userId = userData.get("email");
        password = userData.get("password");

        // Each value is URL-encoded so characters such as & or = cannot split the query; for
        // example, a password a&b is sent as a%26b.
        apiUrl = apiUrl + "?user_id=" + Uri.encode(userId) + "&user_password=" + Uri.encode(password) + "&session_value=" + Uri.encode(defaultSession)+"&database_name="+Uri.encode(dbName);

        webView = findViewById(R.id.admin_webview);

        // wv and webView are found by the same id and so are the same view; settings and clients
        // are set through wv, while history is read through webView.
        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setEnableSmoothTransition(true);

        // Cached copies are used whenever present, even if stale; the network is used only for
        // pages not in the cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // ErrorWebViewClient extends WebClient, so this one client supplies logout handling,
        // loader dismissal and the error dialog.
        wv.setWebViewClient(new ErrorWebViewClient(this));

        // Checked once at start; request code 123 pairs this request with
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Write external storage permission is required.");
                builder.setTitle("Please grant permission");
                builder.setPositiveButton("OK", new PermissionRationaleClickListener(this));
                builder.setNeutralButton("Cancel", null);
                AlertDialog dialog = builder.create();
                dialog.show();

            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        }

        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Each download the page starts is saved in the public Downloads folder, with a
                // name guessed from the URL, Content-Disposition and MIME type.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
        wv.setWebChromeClient(new FileChooserChromeClient());

        // Only the path is logged; the query carries the user's credentials
        Log.e("admin_api_path", apiUrl.split("\\?")[0]);
        wv.loadUrl(apiUrl);
    }

    /**
     * Handler for the layout's back control. It goes back in page history when it can; otherwise
     * it asks before leaving for the school panel and finishing.
     */
    public void go_to_back(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Passes the chooser's outcome to the waiting file input. A URI in the result data wins;
     * otherwise the camera path is used, since a camera given EXTRA_OUTPUT may return no data. A
     * result other than OK sends null, telling the page that nothing was chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no pending callback, get the default handling.
        if (requestCode != 1 || fileCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data == null) {
                if (cameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(cameraPhotoPath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else if (cameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(cameraPhotoPath)};
                }
            }
        }

        // Clearing after the answer means the callback is used once, and the next chooser finds
        // nothing to cancel.
        fileCallback.onReceiveValue(results);
        fileCallback = null;

    }

    /**
     * Base WebViewClient that signs the admin out when a finished URL contains logout, keeps every
     * link inside the WebView and dismisses the loader whenever a page finishes.
     */
    public class WebClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {

            // Any URL containing logout, such as a path ending in /logout, clears the stored
            // session and returns to the school panel.
            if (url.contains("logout")) {
                SessionPrefs prefs = sessionPrefs;
                prefs.editor.clear();
                prefs.editor.commit();
                prefs.editor.putBoolean("Is Logged In", false);
                Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
                startActivity(intent);
                finish();
            } else {
                webView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
            loadingDialog.hud.dismiss();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            webView.setVisibility(View.VISIBLE);

            super.onPageStarted(view, url, favicon);

        }

        /**
         * Loading the URL here and returning true keeps navigation in this WebView instead of
         * handing it to a browser.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Static, so the time survives new instances of this screen. It starts at 0, which sends the
     * first press ever to the single-press branch, since 0 + 500 is not greater than the current
     * time.
     */
    public static long lastBackPressTime;

    /**
     * Two presses within 500 ms always ask to exit; a single press goes back in page history, or
     * asks to exit at the root. For example, with presses at 10000 and 10300 ms, 10000 + 500 >
     * 10300, so the second press shows the dialog.
     */
    @Override
    public void onBackPressed() {

        // the time between these two presses is less than 500 ms
        if (lastBackPressTime + 500 > System.currentTimeMillis()) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        } else {
            // that means this is a first back press in this screen
            // ensure you are not in the root level of your web app
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AdminDashboard.this);
                builder.setMessage("Are you sure you want to exit?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        }

        // Recorded after either branch, so the next press is timed from this one.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {

            }
        }
    }
}
