/*
 * Mutable holder that pairs two reply strings, first and second, with no logic attached.
 */
package app.complaint;

public class ReplyPair {
    public String first;
    public String second;
}
