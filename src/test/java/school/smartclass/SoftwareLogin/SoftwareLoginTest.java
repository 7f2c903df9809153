/*
 * Checks that the SoftwareSplash reached through fromPanel loads the school's software page. The
 * WebView's last loaded URL must be API plus "software/", and fetching that URL must return text
 * containing "School software".
 */
package school.smartclass.SoftwareLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import school.smartclass.AdminLogin.SubAppTestCase;
import school1.babaschool.R;

public class SoftwareLoginTest extends SubAppTestCase {

    @Test
    public void thePanelsSoftwareTileLoadsTheSchoolsSoftwarePage() throws Exception {
        SoftwareSplash splash = fromPanel(R.id.softwareloginlayout, SoftwareSplash.class);
        String url = shadowOf((WebView) splash.findViewById(R.id.software_webview)).getLastLoadedUrl();
        assertEquals(API + "software/", url);
        assertTrue(fetch(url).contains("School software"));
    }
}
