/*
 * Holds one holiday's name and date text, both filled from JSON.
 */
package calendar;

public class HolidayItem {
    public String name, date;
}
