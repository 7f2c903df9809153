/*
 * Follows the library from the class cards to one class's book list, a book's chapter list, and a
 * chapter's download and opening in the PDF viewer. Each step is a tap on a row followed by the
 * started activity.
 */
package school.smartclass.StudentApp.NcertBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.PdfViewer;
import school1.babaschool.R;

public class NcertBookTest extends LoggedInStudent {

    @Test
    public void aClassesBooksOpenTheirChaptersWhichDownloadAndOpen() {
        openPanel("Library");
        NcertBookActivity classes = follow(NcertBookActivity.class);
        classes.class10Card.performClick();
        BookListActivity books = follow(BookListActivity.class);
        assertEquals(26, rows(books.bookRecycler));
        View book = row(books.bookRecycler, 0);
        assertEquals("Mathematics", text(book, R.id.book_title));
        ImageView cover = book.findViewById(R.id.book_cover);
        // The cover image comes after the row, so the test waits for a drawable before opening the
        // book.
        waitWithClock("the cover", () -> cover.getDrawable() != null);
        book.findViewById(R.id.book_card).performClick();

        NcertBookChapterActivity chapters = follow(NcertBookChapterActivity.class);
        assertEquals("Mathematics", chapters.bookNameView.getText().toString());
        assertEquals(16, rows(chapters.chapterRecycler));
        View chapter = row(chapters.chapterRecycler, 1);
        // Row 1 holds chapter-1, whose status reads Download while the file is not on the device.
        assertEquals("chapter-1", text(chapter, R.id.chapter_title));
        assertEquals("Download", text(chapter, R.id.chapter_status));
        // The first tap downloads through Download_Manager; once jemh101.pdf has content, the
        // second tap opens it in the PDF viewer.
        chapter.findViewById(R.id.chapter_row).performClick();
        assertNotNull(follow(Download_Manager.class));
        waitFor("the chapter", () -> downloaded("jemh101.pdf").length() > 0);
        chapter.findViewById(R.id.chapter_row).performClick();
        PdfViewer viewer = follow(PdfViewer.class);
        assertEquals("jemh101.pdf\n1 page\njemh101", text(viewer, R.id.pdfView));
    }
}
