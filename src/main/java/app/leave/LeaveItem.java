/*
 * Holder for one leave request row, filled field by field from the server's JSON.
 */
package app.leave;

public class LeaveItem {
    public String sNo;
    public String studentClass;
    public String studentName;
    public String rollNo;
    public String updateStatus;
}
