package chapter;

// One chapter of an NCERT book (NcertBookChapterActivity): "Index-0" or "chapter-N", and the book's code.
public class ChapterItem {
    public String chapterName, bookCode;
}
