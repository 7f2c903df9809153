package ncert;

// One NCERT book of a class (BookListActivity): code is "<book code>=<chapter count>".
public class BookItem {
    public String code, title, subject, url;
}
