package school.smartclass.StudentApp;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import app.school.AppConfig;
import base.BaseActivity;
import school1.babaschool.R;
import studentui.StudentPrefs;

// A page of the school's web software inside the student app (the fee page, the payment
// request, the school's own dashboard panels), opened for the logged-in student: the address
// carries the school's database and session and the student's id, class and section. Files the
// page offers go to the DownloadManager; its success.php and fail.php pages lead back to the
// dashboard, as on the bus tracking page.
public abstract class StudentWebPage extends BaseActivity {

    public WebView webView;
    public TextView headView;
    public String apiPath, dbName, sessionValue, studentId, studentClass, studentSection;
    public String pageUrl;

    // the heading shown above the page
    public abstract String pageTitle();

    // the page's address after api_path, up to and with "database_name="
    public abstract String pagePath();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_web_page);
        headView = findViewById(R.id.student_web_page_head);
        webView = findViewById(R.id.student_web_page_webview);

        HashMap<String, String> schoolInfo = new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath = schoolInfo.get("api_path");
        dbName = schoolInfo.get("dbname");
        sessionValue = schoolInfo.get("default_session");
        HashMap<String, String> student = new StudentPrefs(getApplicationContext()).getStudentDetails();
        studentId = student.get("student_id");
        studentClass = student.get("student_class");
        studentSection = student.get("Key_student_class_section");

        headView.setText(pageTitle());
        pageUrl = apiPath + pagePath() + dbName + "&session_value=" + sessionValue + "&student_id=" + studentId
                + "&student_class=" + studentClass + "&student_section=" + studentSection;
        Log.e("page_url: ", pageUrl);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
        webView.setWebViewClient(new PageClient());
        webView.loadUrl(pageUrl);
    }

    // Goes back in the page, or to the dashboard from its first page
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
            finish();
        }
    }

    // Keeps the page's links in the WebView and leaves for the dashboard on success.php or fail.php
    public class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            String[] urlSegments = url.split("/");
            String lastPathSegment = urlSegments[urlSegments.length - 1];
            if (lastPathSegment.equalsIgnoreCase("success.php")) {
                Toast.makeText(StudentWebPage.this, "Successfully Submitted....", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
                finish();
            }
            if (lastPathSegment.equalsIgnoreCase("fail.php")) {
                Toast.makeText(StudentWebPage.this, "Failed !!! Try Again..", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
                finish();
            }
            super.onPageFinished(view, url);
        }
    }
}
