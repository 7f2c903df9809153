/*
 * Wraps a single mutable text value with no other behaviour.
 */
package app.videolist;

public class TextItem{
    public String text;
}
