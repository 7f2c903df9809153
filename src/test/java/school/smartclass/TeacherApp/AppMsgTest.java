/*
 * Exercises the teacher's message screen, a WebView on the school server's message page whose
 * client catches sms: links, with its download and file-chooser hooks driven directly. An sms link
 * asks for SEND_SMS first and sends once the permission result arrives; with the permission
 * already held it sends at once. A link on another host's page, or one with an empty body, sends
 * nothing. A page that finishes on the success path shows a toast and starts the teacher
 * dashboard.
 */
package school.smartclass.TeacherApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import com.android.internal.telephony.ISms;

import school1.babaschool.R;

public class AppMsgTest extends TeacherTestCase {

    /**
     * Opens the Message card from the dashboard and returns the screen that card starts.
     */
    private AppMsg openMessages() {
        openCard("Message");
        return follow(AppMsg.class);
    }

    @Test
    public void anSmsLinkOfTheSchoolsPageSendsTheTextOnceAllowedAndAtOnceWhenAllowedBefore() {
        // Robolectric has no SMS service, which divideMessage asks for the subscription
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
        AppMsg msg = openMessages();
        WebView web = msg.findViewById(R.id.msgwebview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is requested with the database name, the logged-in employee id and the session,
        // so its content is specific to this teacher.
        assertEquals(API + "app_msg?database_name=baba_public&emp_id=T01&session_value=2026-2027", url);
        String link = "sms:9876500101?body=Dear%20parent%20of%20Ravi%20Kumar";
        // Fetching the same URL checks that the served page really contains this link, so the
        // click below is one a user could make.
        assertTrue(fetch(url).contains(link));

        // A true result means the WebView does not navigate to the link itself; the permission
        // request is made instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(msg).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        // Result 0 is PERMISSION_GRANTED, and the screen then sends the number and body it kept
        // when the link was caught.
        msg.onRequestPermissionsResult(0, new String[] {Manifest.permission.SEND_SMS}, new int[] {0});

        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9876500101", sent.getDestinationAddress());
        // The body is URL-decoded, so %20 becomes a space, and it goes out as a multipart message
        // of one part.
        assertEquals(List.of("Dear parent of Ravi Kumar"), sent.getParts());
        assertEquals("SMS sent.", ShadowToast.getTextOfLatestToast());
        assertStarted(AppMsg.class);

        // The permission is now held, so this second link sends immediately with no request in
        // between.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:9876500102?body=Fees%20due");
        sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9876500102", sent.getDestinationAddress());
        assertEquals(List.of("Fees due"), sent.getParts());
    }

    @Test
    public void anSmsLinkWithAnEmptyTextSendsNothing() {
        AppMsg msg = openMessages();
        WebView web = msg.findViewById(R.id.msgwebview);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        // An empty body is still intercepted, but nothing is sent and the failure toast is shown
        // instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:9876500101?body="));
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        assertEquals("SMS faild, please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anSmsLinkOnAnotherSitesPageIsIgnored() {
        AppMsg msg = openMessages();
        WebView web = msg.findViewById(R.id.msgwebview);
        // Loading another host's page makes it the current page, so the sms link below comes from
        // outside the school's site.
        web.loadUrl("http://elsewhere.example/page.html");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:111?body=spam"));
        // smsNumber stays null and no permission is asked, so the link is dropped with no side
        // effect.
        assertNull(msg.smsNumber);
        assertNull(shadowOf(msg).getLastRequestedPermission());
    }

    @Test
    public void thePageDownloadsPicksImagesAndEndsOnItsResultPage() throws Exception {
        AppMsg msg = openMessages();
        WebView web = msg.findViewById(R.id.msgwebview);
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("href=\"teacher_files/circular.pdf\""));
        String file = API + "teacher_files/circular.pdf";
        // Firing the download listener with the file's URL must leave exactly that one URL among
        // the recorded downloads.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 100);
        assertEquals(List.of(file), downloads());

        Uri image = Uri.parse("content://media/external/images/media/9");
        // A picked gallery image is returned to the page's file callback as a one-element array.
        assertArrayEquals(new Uri[] {image}, chooseFile(msg, web, image));
        photoFromCamera(msg, web);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page finishing on success.php is what the client treats as a submitted form.
        client.onPageFinished(web, API + "app_msg/success.php");
        assertEquals("Successfully Submitted....", ShadowToast.getTextOfLatestToast());
        assertStarted(TeacherDashBoard.class);
    }
}
