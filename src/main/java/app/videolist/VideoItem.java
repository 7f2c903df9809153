/*
 * Plain data for one video row, read by VideoAdapter for display and by VideoClickListener to
 * start the player.
 */
package app.videolist;

public class VideoItem{
    public String title;
    public String id;
    public String imageUrl;
    public String uploadDate;
}
