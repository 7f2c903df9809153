/*
 * Walks the class work screens after a log-in: the subject list, one subject's items and their
 * attached file, downloading and then viewing that file, the detail screen, paging of a long list,
 * and a subject with no items. subject() is the shared way in, and every list reads the stub
 * server's classwork array.
 */
package school.smartclass.StudentApp.ClassWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import school.smartclass.StudentApp.StudentTestCase;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.PdfViewer;
import school1.babaschool.R;
import stubserver.Student1Api;

public class ClassWorkTest extends StudentTestCase {

    /** Opens the class work of the subject from the list of the student's subjects. */
    private ClassWorkList subject(String name) {
        logIn();
        Classwork_Subject_List subjects = launch(Classwork_Subject_List.class);
        // The three subjects come in the server's order, and a subject is picked by the index of
        // its one-text row.
        List<List<String>> names = rowTexts(subjects.subjectRecycler, 3);
        assertEquals(Arrays.asList(Arrays.asList("Mathematics"), Arrays.asList("Science"), Arrays.asList("English")), names);
        row(subjects.subjectRecycler, names.indexOf(Arrays.asList(name))).findViewById(R.id.subject_item).performClick();
        ClassWorkList list = follow(ClassWorkList.class);
        assertEquals(name, list.getIntent().getStringExtra("subject_name"));
        return list;
    }

    @Test
    public void aSubjectListsItsClassWorkWithTheDetailAndTheAttachedFile() {
        ClassWorkList list = subject("Mathematics");
        List<List<String>> items = rowTexts(list.classworkRecycler, 2);
        assertEquals(Arrays.asList("Mathematics", "Solve questions 1 to 10", "04-01-2027", "Classwork Detail"), items.get(0));
        assertEquals(Arrays.asList("Mathematics", "Worksheet attached", "05-01-2027", "Download", "Classwork Detail"),
                items.get(1));
        assertEquals(View.GONE, list.loadMoreLayout.getVisibility());

        // Only the second item has a file, so only that row shows the Download button.
        row(list.classworkRecycler, 1).findViewById(R.id.homework_file_download).performClick();
        Download_Manager download = follow(Download_Manager.class);
        assertEquals(Student1Api.fileUrl("fractions_worksheet.pdf"), download.downloadPath);
        File file = new File(download.saveDirectory, "fractions_worksheet.pdf");
        waitFor("the downloaded file", () -> file.length() > 0);
        // Rebinding the row makes its button read View now that the file is on disk.
        list.classworkRecycler.getAdapter().notifyItemChanged(1);
        assertEquals("View", text(row(list.classworkRecycler, 1), R.id.homework_file_download));
        row(list.classworkRecycler, 1).findViewById(R.id.homework_file_download).performClick();
        // The viewer receives the file name as pdf_path.
        assertEquals("fractions_worksheet.pdf", follow(PdfViewer.class).getIntent().getStringExtra("pdf_path"));

        row(list.classworkRecycler, 1).findViewById(R.id.homework_submit).performClick();
        ClassworkDetail detail = follow(ClassworkDetail.class);
        assertEquals("Fractions: worksheet", detail.classworkText.getText().toString());
    }

    @Test
    public void aLongListComesInPagesLoadedOnRequest() {
        for (int i = 1; i <= 10; i++) {
            // Each copy duplicates item 2 of the array with new text, adding ten Science items.
            // The list must then show ten rows at first and eleven after load-more.
            JsonObject item = server.data.getAsJsonArray("classwork").get(2).getAsJsonObject().deepCopy();
            item.addProperty("classwork", "Plants: page " + i);
            server.data.getAsJsonArray("classwork").add(item);
        }
        ClassWorkList list = subject("Science");
        rowTexts(list.classworkRecycler, 10);
        assertEquals(View.VISIBLE, list.loadMoreLayout.getVisibility());
        list.loadMoreLayout.performClick();
        rowTexts(list.classworkRecycler, 11);
        // downloadReceivers() must report 1 after the second page is added.
        assertEquals(1, downloadReceivers());
        assertEquals(View.GONE, list.loadMoreLayout.getVisibility());
    }

    @Test
    public void aSubjectWithoutClassWorkSaysSoAndGoesBackToTheSubjects() {
        ClassWorkList list = subject("English");
        // English has no items, so the list shows a toast, reopens the subject list and finishes.
        waitForToast("No ClassWork Found...");
        assertStarted(Classwork_Subject_List.class);
        assertTrue(list.isFinishing());
    }
}
