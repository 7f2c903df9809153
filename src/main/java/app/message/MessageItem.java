/*
 * Plain holder for one message's text and its date string.
 */
package app.message;

public class MessageItem {
    public String message;
    public String date;
}
