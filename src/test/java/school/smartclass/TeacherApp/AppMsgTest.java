package school.smartclass.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import school1.babaschool.R;

public class AppMsgTest extends TeacherTestCase {
    private static final String API = "http://127.0.0.1:18080/api/";

    private AppMsg openMessages() {
        openCard("Message");
        return follow(AppMsg.class);
    }

    @Test
    public void anSmsLinkOfTheSchoolsPageSendsTheTextOnceAllowedAndAtOnceWhenAllowedBefore() {
        AppMsg msg = openMessages();
        WebView web = msg.findViewById(R.id.msgwebview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(API + "app_msg?database_name=baba_public&emp_id=T01&session_value=2026-2027", url);
        String link = "sms:9876500101?body=Dear%20parent%20of%20Ravi%20Kumar";
        assertTrue(get(url).contains(link));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(msg).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        msg.onRequestPermissionsResult(0, new String[] {Manifest.permission.SEND_SMS}, new int[] {0});

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876500101", sent.getDestinationAddress());
        assertEquals("Dear parent of Ravi Kumar", sent.getText());
        assertEquals("SMS sent.", ShadowToast.getTextOfLatestToast());
        assertEquals(AppMsg.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:9876500102?body=Fees%20due");
        sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876500102", sent.getDestinationAddress());
        assertEquals("Fees due", sent.getText());
    }

    @Test
    public void anSmsLinkOnAnotherSitesPageIsIgnored() {
        AppMsg msg = openMessages();
        WebView web = msg.findViewById(R.id.msgwebview);
        web.loadUrl("http://elsewhere.example/page.html");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:111?body=spam"));
        assertNull(msg.smsNumber);
        assertNull(shadowOf(msg).getLastRequestedPermission());
    }

    @Test
    public void thePageDownloadsPicksImagesAndEndsOnItsResultPage() {
        AppMsg msg = openMessages();
        WebView web = msg.findViewById(R.id.msgwebview);
        assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("href=\"teacher_files/circular.pdf\""));
        String file = API + "teacher_files/circular.pdf";
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 100);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Activity.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(file), shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri());

        Uri[][] picked = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(msg).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/media/9");
        shadowOf(msg).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, API + "app_msg/success.php");
        assertEquals("Successfully Submitted....", ShadowToast.getTextOfLatestToast());
        assertEquals(TeacherDashBoard.class.getName(), nextStarted().getComponent().getClassName());
    }
}
