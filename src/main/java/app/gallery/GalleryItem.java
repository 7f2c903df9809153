package app.gallery;

// One entry of the school gallery (a folder, a photo or a video), as the server sends it; filled
// by the student and the teacher gallery screens.
public class GalleryItem {
    public String galleryName;
    public String galleryDate;
    public String galleryImage;
    public String galleryType;
    public String thumbnail;
    public String videoTitle;
    public String videoLink;
}
