/*
 * Holds one chapter's display name, which the chapter list shows and passes on.
 */
package app.videolist;

public class Chapter{
    public String name;
}
