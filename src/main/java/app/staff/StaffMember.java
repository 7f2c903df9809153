/*
 * Holds one staff entry parsed from emp_info and shown by StaffListAdapter.
 */
package app.staff;

public class StaffMember {

    public String name;
    public String designation;
    public String email;
    public String photoUrl;
}
