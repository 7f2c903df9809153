/*
 * Shows the school's messaging web page for the signed-in teacher in a WebView and links that page
 * to the phone. onCreate builds the page address from stored school and session values. It then
 * sets up three helpers: a download handler that passes files to DownloadManager,
 * ChooserWebChromeClient for image upload fields, and SmsWebViewClient, which routes links,
 * watches for result pages and captures sms: links. An sms: link only stores a number and a body.
 * The text is sent later in onRequestPermissionsResult, so that callback and the link handler
 * share smsNumber and smsBody.
 */
package school.smartclass.TeacherApp;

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
import android.telephony.SmsManager;
import android.text.TextUtils;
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

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.school.AppConfig;
import app.teacher.AppPreferences;
import studentui.ProgressHudHolder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import school1.babaschool.R;
import androidx.core.content.ContextCompat;

public class AppMsg extends AppCompatActivity {
    /**
     * Request code passed with the SEND_SMS permission request; onRequestPermissionsResult handles
     * it as case 0.
     */
    private static final int REQUEST_SMS = 0;
    public String TARGET_URL,empId,sessionValue,dbName,apiPath;
    public WebView webView;
    public WebSettings webSettings;
    /**
     * Filled from the last accepted sms: link and read when the permission result arrives. Each is
     * replaced only by a non-empty value, so an older number or body stays if a later link leaves
     * it out.
     */
    public String smsNumber,smsBody;
    /**
     * Callback of the file chooser the page is waiting on. It is kept so that a newer chooser
     * request can first answer the older one with null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String cameraPhotoPath;
    /**
     * Counts page starts whose URL begins with sms:; when it reaches 2 the teacher is sent back to
     * the dashboard.
     */
    public int smsCount = 0;
    public ProgressHudHolder loading;
    /**
     * Set on every finished page: the URL split on '/' and its final piece, used to spot the
     * success and fail pages.
     */
    public String[] urlSegments;
    public String lastPathSegment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_app_msg);
        webView = findViewById(R.id.msgwebview);
        webSettings = webView.getSettings();
        // JavaScript, DOM storage and automatic window opening are switched on for the page's
        // scripts, and file access is allowed for the chooser and camera flow.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        AppConfig appConfig= new AppConfig(getApplicationContext());
        HashMap<String,String> user= appConfig.getSchoolInfo();
        apiPath= user.get("api_path");
        dbName=user.get("dbname");
        sessionValue=user.get("default_session");
        loading = new ProgressHudHolder(this);
        loading.showProgress();
        AppPreferences sessionStore = new AppPreferences(getApplicationContext());
        HashMap<String,String> sessionUser= sessionStore.getSessionMap();
        empId= sessionUser.get("id");
        // dbName is appended directly after the string resource, so that resource supplies the
        // text before it. With dbName "db1", empId "42" and session "s1", the URL ends in
        // "db1&emp_id=42&session_value=s1".
        TARGET_URL =  apiPath+getString(R.string.AppMsg)+dbName+"&emp_id="+empId+"&session_value="+sessionValue;
        // Any download the page starts is handed to the system DownloadManager. The file is saved
        // in the public Downloads folder under a name guessed from the URL, content disposition
        // and MIME type, with a notification that stays after it finishes.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
        webView.setWebViewClient(new SmsWebViewClient());

        webView.setWebChromeClient(new ChooserWebChromeClient());

        // loadUrl only starts the load, so the HUD dismissed next closes at once. onPageStarted
        // shows it again and onPageFinished hides it for each page.
        webView.loadUrl(TARGET_URL);
        loading.hud.dismiss();


    }

    public void go_to_back(View view) {
        Intent in=new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(in);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }

        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            Intent int1 = new Intent(getApplicationContext(), TeacherDashBoard.class);
                            startActivity(int1);
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }



    /**
     * Answers file-input fields in the page with a system chooser. The chooser offers images from
     * GET_CONTENT and, when a camera app exists and a target file could be made, a camera capture
     * as an extra choice.
     */
    public class ChooserWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
            // A chooser callback left unanswered is given null first, so the page's older request
            // ends before the new one is stored.
            if (AppMsg.this.filePathCallback != null) {
                AppMsg.this.filePathCallback.onReceiveValue(null);
            }
            AppMsg.this.filePathCallback = filePath;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(AppMsg.this.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", AppMsg.this.cameraPhotoPath);
                }

                catch (IOException ex) {}

                // The camera writes to the new file through the "output" extra, and its file: path
                // is kept in cameraPhotoPath. If createImageFile threw, the camera choice is
                // dropped and only the image picker is offered.
                if (photoFile != null) {
                    AppMsg.this.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("output", FileProvider.getUriForFile(AppMsg.this,
                            getString(R.string.package_name) + ".fileprovider", photoFile));
                }

                else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
            contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null)
                intentArray = new Intent[]{takePictureIntent};
            else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
            chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
            chooserIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);

            // Request code 1 tags the chooser result; returning true tells the WebView that the
            // app will answer filePathCallback.
            AppMsg.this.startActivityForResult(chooserIntent, 1);
            return true;
        }

    }


    /**
     * Hands the chooser's answer (request code 1) to the page's file input: the picked image, or
     * the camera's file when the camera returns no data; nothing when the chooser was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || this.filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null && data.getDataString() != null) {
                results = new Uri[]{Uri.parse(data.getDataString())};
            } else if (this.cameraPhotoPath != null) {
                results = new Uri[]{Uri.parse(this.cameraPhotoPath)};
            }
        }
        this.filePathCallback.onReceiveValue(results);
        this.filePathCallback = null;
    }

    /**
     * Creates an empty .jpg in the public Pictures folder, named "JPEG_" plus a yyyyMMdd_HHmmss
     * timestamp and an underscore. createTempFile adds a unique number before the suffix, so two
     * shots in the same second still get different files. Throws IOException when the file cannot
     * be created.
     */
    private File createImageFile()
            throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        return imageFile;
    }

    /**
     * True only when the page now shown is on the same host as apiPath, compared without case. A
     * null page URL, a null apiPath or a URL with no host gives false. For example, the hosts
     * School.Host and school.host match.
     */
    private boolean isSchoolServerPage(WebView view) {
        String currentUrl = view.getUrl();
        if (currentUrl == null || apiPath == null) {
            return false;
        }
        String pageHost = Uri.parse(currentUrl).getHost();
        String apiHost = Uri.parse(apiPath).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(apiHost);
    }

    public class SmsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("step: ","3");
            // sms: links are never loaded in the view. They are ignored unless the current page is
            // on the school server; otherwise their number and body are stored for sending.
            if (url.startsWith("sms:")) {
                Log.e("step: ","Insode");
                if (!isSchoolServerPage(view)) {
                    return true;
                }
                // The number is the text between "sms:" and the first '?'. For
                // "sms:12345?body=Hi%20all" it is "12345", and the body, everything after "body=",
                // decodes to "Hi all".
                String number = url.split("[:?]")[1];
                if (!TextUtils.isEmpty(number))
                    AppMsg.this.smsNumber=number;
                if (url.contains("body=")) {
                    String body = url.split("body=", -1)[1];
                    try {
                        body = URLDecoder.decode(body, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(body))
                        AppMsg.this.smsBody=body;
                }
                // If SEND_SMS isn't granted and no rationale is due, permission is requested with
                // REQUEST_SMS. Sending happens in onRequestPermissionsResult, after the grant or at
                // once when it was granted before; when a rationale is due, this link stores the
                // text and sends nothing.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED)
                {
                    if (!AppMsg.this.shouldShowRequestPermissionRationale("android.permission.SEND_SMS")) {
                        ActivityCompat.requestPermissions(AppMsg.this, new String[] { "android.permission.SEND_SMS" }, REQUEST_SMS);
                    }

                }
                else {
                    onRequestPermissionsResult(REQUEST_SMS, new String[] { "android.permission.SEND_SMS" }, new int[] { 0 });
                }

                return true;
            }
            // Every other URL is loaded in this same WebView, and returning true marks the
            // navigation as handled here.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url){
            webView.setVisibility(View.VISIBLE);
            loading.hud.dismiss();
            Log.e("onPageFinished: " ,url);
            Log.e("step: ","2");
            // The last '/' piece decides the outcome: ".../msg/success.php" gives "success.php",
            // which shows a success toast and opens the dashboard, and "fail.php" does the same
            // with a failure toast. The match is exact apart from case, so "success.php?id=1"
            // triggers neither.
            urlSegments = url.split("/");
            Log.e("Lenghth: ",String.valueOf(urlSegments.length));
            Log.e("Value: ",String.valueOf(urlSegments[urlSegments.length - 1]));
            lastPathSegment = String.valueOf(urlSegments[urlSegments.length - 1]);


            if(lastPathSegment.equalsIgnoreCase("success.php")){
                Toast.makeText(AppMsg.this,"Successfully Submitted....",Toast.LENGTH_SHORT).show();
                Intent int1 = new Intent(getApplicationContext(), TeacherDashBoard.class);
                startActivity(int1);
            }
            if(lastPathSegment.equalsIgnoreCase("fail.php")){
                Toast.makeText(AppMsg.this,"Failed !!! Try Again..",Toast.LENGTH_SHORT).show();
                Intent int1 = new Intent(getApplicationContext(), TeacherDashBoard.class);
                startActivity(int1);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            webView.setVisibility(View.VISIBLE);
            Log.e("step: ","1");
            loading.showProgress();
            // The counter never resets in this screen, and the check below runs on every page
            // start. The dashboard therefore opens on any page start while the count is exactly 2.
            if(url.startsWith("sms:")){
                smsCount++;
            }
                if(smsCount == 2){
                    Intent int1 = new Intent(getApplicationContext(), TeacherDashBoard.class);
                    startActivity(int1);
                }

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any exception from stopLoading is ignored so the recovery steps still run: step back
            // in history when possible, else load about:blank.
            try {
                view.stopLoading();
            } catch (Exception localException) {
            }

            if (view.canGoBack()) {
                view.goBack();
            } else {
                view.loadUrl("about:blank");
            }

            Log.e("step: ","4");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }


    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults)
    {
        // Only case 0, REQUEST_SMS, is handled. A grant (first result 0, PERMISSION_GRANTED) with a
        // non-empty smsBody sends it to smsNumber, divided into as many parts as needed, shows a
        // toast and starts this screen again in place of this one. A denial, an empty body, or an
        // empty result as after a cancelled request, shows a failure toast only.
        switch (code)
        {
            case 0:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && !TextUtils.isEmpty(this.smsBody))
                {
                    SmsManager smsManager = SmsManager.getDefault();
                    smsManager.sendMultipartTextMessage(this.smsNumber, null, smsManager.divideMessage(this.smsBody), null, null);
                    Toast.makeText(getApplicationContext(), "SMS sent.", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getApplicationContext(), AppMsg.class);
                    startActivity(i);
                    finish();
                }

                else
                {
                    Toast.makeText(getApplicationContext(), "SMS faild, please try again.", Toast.LENGTH_LONG).show();
                }
        }
    }
}
