/*
 * A class whose constructor accepts an int and keeps no state.
 */
package complaint;

public class TimeTableItem {
    public TimeTableItem(int value) {
    }
}
