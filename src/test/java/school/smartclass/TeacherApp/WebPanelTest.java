/*
 * Checks that web-backed dashboard cards open TeacherPanelWebview on the card's school page. The
 * teacher's database, id, session and email go in as query parameters, and the stub server renders
 * that page. The second test feeds the web view a PDF download, a file-chooser request and a back
 * press. It expects the download recorded, the chosen image returned, and after confirmation a
 * chooser intent and a return to the dashboard.
 */
package school.smartclass.TeacherApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;
import school1.babaschool.R;

public class WebPanelTest extends TeacherTestCase {

    private TeacherPanelWebview openPanel(String card) {
        openCard(card);
        return follow(TeacherPanelWebview.class);
    }

    @Test
    public void aWebCardOpensItsSchoolPageForTheTeacher() {
        TeacherPanelWebview panel = openPanel("HomeWork");
        assertEquals("Home Work", text(panel, R.id.teacher_panel_webview_head));
        String url = shadowOf((WebView) panel.findViewById(R.id.teacher_panel_webview_webview)).getLastLoadedUrl();
        String path = "student_homework/student_homework_add.php";
        // The card's path follows teacher_panel/, and the query parameters come in this exact
        // order; any reordering breaks the match.
        assertEquals(API + "teacher_panel/" + path + "?database_name=baba_public&emp_id=T01"
                + "&session_value=2026-2027&emp_mail=" + EMAIL, url);
        String page = fetch(url);
        // Passing page as the message prints the fetched HTML when the check fails.
        assertTrue(page, page.contains("<h1>" + path + "</h1>") && page.contains("Asha Verma (T01"));
    }

    @Test
    public void thePanelDownloadsFilesPicksImagesAndGoesBackToTheDashboard() {
        TeacherPanelWebview panel = openPanel("Time Table");
        WebView web = panel.findViewById(R.id.teacher_panel_webview_webview);

        String file = API + "teacher_files/time_table_time_table.pdf";
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("/api/teacher_files/time_table_time_table.pdf"));
        // Calling the listener directly imitates the web view starting a download of the PDF.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 100);
        assertEquals(List.of(file), downloads());

        Uri image = Uri.parse("content://media/external/images/media/7");
        assertArrayEquals(new Uri[] {image}, chooseFile(panel, web, image));

        panel.onBackPressed();
        // confirm accepts the dialog raised by back; the chooser intent is checked first and the
        // dashboard start after it.
        confirm();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertStarted(TeacherDashBoard.class);
        assertTrue(panel.isFinishing());
    }
}
