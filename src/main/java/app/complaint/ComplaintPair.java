/*
 * Mutable holder that pairs two strings, first and second, with no logic attached.
 */
package app.complaint;

public class ComplaintPair {
    public String first;
    public String second;
}
