/*
 * Robolectric tests of the admin sub-app against the stub server. One drives the login form from
 * the school panel, first with a wrong and then with the right password. The other starts from a
 * saved session and ends it through the web panel's logout page. Both check the login flag in the
 * AdminSession preferences.
 */
package school.smartclass.AdminLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.webkit.WebView;

import org.junit.Test;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school1.babaschool.R;

public class AdminJobsTest extends SubAppTestCase {

    private SharedPreferences session() {
        // Mode 0 is MODE_PRIVATE; this is the file the admin screens read and write, fetched again
        // on each check.
        return app.getSharedPreferences("AdminSession", 0);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensTheAdminPanelWithTheSession() throws Exception {
        fromPanel(R.id.adminlayout, AdminSplash.class);
        AdminLogin login = follow(AdminLogin.class);
        type(login, R.id.user_id, "admin");
        type(login, R.id.user_password, "wrong");
        login.findViewById(R.id.user_login_btn).performClick();
        waitForToast("Login Failed");
        assertFalse(session().getBoolean("Is Logged In", false));
        // No screen started after the refusal, so the user stays on the login form.
        assertNull(shadowOf(app).getNextStartedActivity());

        type(login, R.id.user_password, "admin123");
        login.findViewById(R.id.user_login_btn).performClick();
        AdminDashboard dashboard = follow(AdminDashboard.class);
        assertTrue(session().getBoolean("Is Logged In", false));
        assertEquals("admin", session().getString("email", null));

        String url = shadowOf((WebView) dashboard.findViewById(R.id.admin_webview)).getLastLoadedUrl();
        // The panel URL carries the typed id and password plus the session and database name of
        // the school saved for SCH001.
        assertEquals(API + "admin_panel?user_id=admin&user_password=admin123"
                + "&session_value=2026-2027&database_name=baba_public", url);
        assertTrue(fetch(url).contains("Admin panel of Office Admin"));
    }

    @Test
    public void theSplashOpensTheSavedSessionsPanelWhoseLogoutLinkEndsTheSession() {
        // Seeds a logged-in session as a previous login would, so the splash skips the login form.
        session().edit().putBoolean("Is Logged In", true).putString("email", "admin").putString("password", "admin123").commit();
        launch(AdminSplash.class);
        AdminDashboard dashboard = follow(AdminDashboard.class);
        WebView page = dashboard.findViewById(R.id.admin_webview);

        String home = shadowOf(page).getLastLoadedUrl();
        // Finishing the home page must neither start a screen nor end the session; only the logout
        // URL does that.
        shadowOf(page).getWebViewClient().onPageFinished(page, home);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(session().getBoolean("Is Logged In", false));

        shadowOf(page).getWebViewClient().onPageFinished(page, API + "admin_panel/logout");
        assertStarted(SchoolPanel.class);
        assertTrue(dashboard.isFinishing());
        assertFalse(session().getBoolean("Is Logged In", false));
        // Relaunching the splash shows the cleared flag now leads to the login screen.
        launch(AdminSplash.class);
        assertStarted(AdminLogin.class);
    }
}
