/*
 * Tests the study material screens, reached through the dashboard. A subject is chosen from the
 * class's subject list, and its material is loaded page by page. For a PDF or picture, the first
 * tap downloads the file to the app's download folder and a second tap opens it in the matching
 * viewer. Text material opens its own screen, and a link opens in the browser; a link without http
 * is refused with a toast.
 */
package school.smartclass.StudentApp.StudyMaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.ImageViwer;
import school.smartclass.StudentApp.download_manager.PdfViewer;
import school1.babaschool.R;

public class StudyMaterialTest extends LoggedInStudent {

    /**
     * Clicks the subject card at that position and returns the material screen it starts; the
     * class label comes from the stored class 10TH.
     */
    private StudyMaterialActivity openSubject(int position) {
        openPanel("Study Material");
        StudyMaterialSubjectList subjects = follow(StudyMaterialSubjectList.class);
        assertEquals("Class-10TH", text(subjects, R.id.class_name_id));
        row(subjects.subjectRecycler, position).findViewById(R.id.subject_card).performClick();
        return follow(StudyMaterialActivity.class);
    }

    @Test
    public void aSubjectsMaterialIsListedAndEachKindOpens() {
        StudyMaterialActivity material = openSubject(2);
        RecyclerView list = material.recyclerView;
        // Pages hold two items here: the first load gives two rows, and load more brings the total
        // to four.
        waitFor("the first page", () -> rows(list) == 2);
        material.loadmore.performClick();
        waitFor("the second page", () -> rows(list) == 4);
        // After both pages have loaded, exactly one download receiver must be registered.
        assertEquals(1, downloadReceivers());
        assertEquals("Photosynthesis notes", text(row(list, 0), R.id.file_name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.download_study_material).getVisibility());

        row(list, 0).findViewById(R.id.study_material_item).performClick();
        follow(Download_Manager.class);
        // The download runs in the background, so the test waits until the file exists with some
        // content.
        waitFor("the file", () -> downloaded("photosynthesis_notes.pdf").length() > 0);
        // Once the file is present, the row shows its open icon, and the same tap opens the viewer
        // instead of downloading again.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.show_study_material).getVisibility());
        row(list, 0).findViewById(R.id.study_material_item).performClick();
        PdfViewer pdf = follow(PdfViewer.class);
        assertEquals("photosynthesis_notes.pdf\n1 page\nphotosynthesis notes", text(pdf, R.id.pdfView));

        row(list, 1).findViewById(R.id.study_material_item).performClick();
        follow(Download_Manager.class);
        waitFor("the picture", () -> downloaded("cell_diagram.png").length() > 0);
        row(list, 1).findViewById(R.id.study_material_item).performClick();
        ImageViwer image = follow(ImageViwer.class);
        assertNotNull(((ImageView) image.findViewById(R.id.image_view)).getDrawable());

        row(list, 2).findViewById(R.id.study_material_item).performClick();
        StudyMaterialText text = follow(StudyMaterialText.class);
        assertEquals("A chemical reaction turns substances into new ones.", text.study_material_text.getText().toString().trim());

        // A web link must start an ACTION_VIEW intent for its address rather than a screen of the
        // app.
        row(list, 3).findViewById(R.id.study_material_item).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(API + "lesson_files/science_portal.html", browser.getDataString());
    }

    @Test
    public void aLinkWithoutHttpIsNotOpened() {
        StudyMaterialActivity material = openSubject(0);
        waitFor("the material", () -> rows(material.recyclerView) == 2);
        row(material.recyclerView, 1).findViewById(R.id.study_material_item).performClick();
        // The toast is read at once after the click, with no wait.
        assertEquals("Unable To Open Link or Link is Wrong", ShadowToast.getTextOfLatestToast());
    }
}
