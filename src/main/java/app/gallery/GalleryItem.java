/*
 * Plain holder of one gallery entry's text fields, all public and set directly.
 */
package app.gallery;

public class GalleryItem {
    public String galleryName;
    public String galleryDate;
    public String galleryImage;
    public String galleryType;
    public String thumbnail;
    public String videoTitle;
    public String videoLink;
}
