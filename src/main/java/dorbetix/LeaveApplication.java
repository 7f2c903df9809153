/*
 * Holds one leave application as parsed from the server list and shown by the list adapter.
 */
package dorbetix;

public  class LeaveApplication
{
    public String studentName, fromDate, toDate, status, approvedBy, attachmentUrl;

    public LeaveApplication()
    {

    }
}
