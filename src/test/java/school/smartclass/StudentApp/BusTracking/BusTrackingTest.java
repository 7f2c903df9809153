/*
 * Logs in and checks the bus_tracking web screen. It covers the URL built from the student's
 * school database, id, class and section, what happens when the page reports success or fails to
 * load, and how a file the page asks for is chosen and handed back. The WebViewClient callbacks
 * are called directly on the client that the screen set.
 */
package school.smartclass.StudentApp.BusTracking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        assertEquals(API + "student_bus_tracking?database_name=baba_public&student_id=S101"
                + "&student_class=5&student_section=A", page.getLastLoadedUrl());

        // A load that finishes at API plus success.php triggers the toast, the return to the
        // dashboard and the closing of this screen.
        page.getWebViewClient().onPageFinished(tracking.webView, API + "success.php");
        assertEquals("Successfully Submitted....", ShadowToast.getTextOfLatestToast());
        follow(Student_Dashboard.class);
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadOffersToTryAgain() {
        bus_tracking tracking = open();
        WebViewClient client = shadowOf(tracking.webView).getWebViewClient();
        // A load error brings up a dialog, and confirming it starts bus_tracking again and
        // finishes this one.
        client.onReceivedError(tracking.webView, -2, "net::ERR", tracking.webView.getUrl());
        confirm();
        assertStarted(bus_tracking.class);
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void aFileThePageAsksForIsPickedAndHandedToThePage() throws Exception {
        bus_tracking tracking = open();
        Uri picked = Uri.parse("content://media/external/images/7");
        // The chosen content URI must come back to the page as an array with one element.
        assertArrayEquals(new Uri[] {picked}, chooseFile(tracking, tracking.webView, picked));
        photoFromCamera(tracking, tracking.webView);
    }
}
