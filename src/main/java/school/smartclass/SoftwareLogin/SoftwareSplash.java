/*
 * Builds the school's web software address from two values of the stored school information and
 * loads it in a WebView. JavaScript and DOM storage are enabled for the page.
 */
package school.smartclass.SoftwareLogin;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import app.school.AppConfig;

import java.util.HashMap;

import school1.babaschool.R;

/* Opens the school's web software (the school information's software_path, under its api_path)
   in a WebView. SchoolPanel's "Software Login" tile starts it. */
public class SoftwareSplash extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.software_login_webview);

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> schoolInfo = appConfig.getSchoolInfo();
        // The two stored values are joined as they are, with nothing added between them, so any
        // separator must come from the stored values.
        String softwareUrl = schoolInfo.get("api_path") + schoolInfo.get("software_path");

        webView = findViewById(R.id.software_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // passing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(softwareUrl);
    }
}
