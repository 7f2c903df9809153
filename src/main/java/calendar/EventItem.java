/*
 * Holds one event's name and date text, both filled from JSON.
 */
package calendar;

public class EventItem {
    public String name, date;
}
