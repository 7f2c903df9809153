package school.smartclass.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;
import school1.babaschool.R;

public class WebPanelTest extends TeacherTestCase {
    private static final String API = "http://127.0.0.1:18080/api/";

    private TeacherPanelWebview openPanel(String card) {
        openCard(card);
        return follow(TeacherPanelWebview.class);
    }

    @Test
    public void aWebCardOpensItsSchoolPageForTheTeacher() {
        TeacherPanelWebview panel = openPanel("HomeWork");
        assertEquals("Home Work", ((TextView) panel.findViewById(R.id.teacher_panel_webview_head)).getText().toString());
        String url = shadowOf((WebView) panel.findViewById(R.id.teacher_panel_webview_webview)).getLastLoadedUrl();
        String path = "student_homework/student_homework_add.php";
        assertEquals(API + "teacher_panel/" + path + "?database_name=baba_public&emp_id=T01"
                + "&session_value=2026-2027&emp_mail=" + EMAIL, url);
        String page = get(url);
        assertTrue(page, page.contains("<h1>" + path + "</h1>") && page.contains("Asha Verma (T01"));
    }

    @Test
    public void thePanelDownloadsFilesPicksImagesAndGoesBackToTheDashboard() {
        TeacherPanelWebview panel = openPanel("Time Table");
        WebView web = panel.findViewById(R.id.teacher_panel_webview_webview);

        String file = API + "teacher_files/time_table_time_table.pdf";
        assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("/api/teacher_files/time_table_time_table.pdf"));
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 100);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Activity.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(file), shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri());

        Uri[][] picked = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(panel).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(panel).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);

        panel.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(TeacherDashBoard.class.getName(), nextScreen());
        assertTrue(panel.isFinishing());
    }

    /** The class of the next started screen of the app (past the chooser and Dexter's screen). */
    private String nextScreen() {
        Intent next;
        do {
            next = nextStarted();
        } while (next.getComponent() == null || !next.getComponent().getClassName().startsWith("school."));
        return next.getComponent().getClassName();
    }
}
