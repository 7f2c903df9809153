package ncert;

// A class's NCERT cover: its title and cover image URL (NcertBookActivity).
public class BookCover {
    public String title, url;

    public BookCover(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
