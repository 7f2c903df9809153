package school.smartclass.StudentApp.BusTracking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import school.smartclass.StudentApp.StudentTestCase;
import school.smartclass.StudentApp.Student_Dashboard;

public class BusTrackingTest extends StudentTestCase {

    private bus_tracking open() {
        logIn();
        return launch(bus_tracking.class);
    }

    @Test
    public void thePageOfTheStudentsBusLoadsAndItsSuccessPageLeadsBackToTheDashboard() {
        bus_tracking tracking = open();
        ShadowWebView page = shadowOf(tracking.webView);
        assertEquals("http://127.0.0.1:18080/api/student_bus_tracking?database_name=baba_public&student_id=S101"
                + "&student_class=5&student_section=A", page.getLastLoadedUrl());

        page.getWebViewClient().onPageFinished(tracking.webView, "http://127.0.0.1:18080/api/success.php");
        assertEquals("Successfully Submitted....", ShadowToast.getTextOfLatestToast());
        follow(Student_Dashboard.class);
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadOffersToTryAgain() {
        bus_tracking tracking = open();
        WebViewClient client = shadowOf(tracking.webView).getWebViewClient();
        client.onReceivedError(tracking.webView, -2, "net::ERR", tracking.webView.getUrl());
        AlertDialog error = shownDialog(AlertDialog.class);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(bus_tracking.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void aFileThePageAsksForIsPickedAndHandedToThePage() {
        bus_tracking tracking = open();
        Uri[][] chosen = new Uri[1][];
        shadowOf(tracking.webView).getWebChromeClient().onShowFileChooser(tracking.webView, uris -> chosen[0] = uris, null);
        Intent chooser = shadowOf(tracking).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        Uri picked = Uri.parse("content://media/external/images/7");
        shadowOf(tracking).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, chosen[0]);
    }
}
