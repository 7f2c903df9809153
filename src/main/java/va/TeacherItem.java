/*
 * Plain holder of one teacher's listed fields, all strings.
 */
package va;

public class TeacherItem {
    public String name;
    public String gender;
    public String designation;
    public String email;
    public String photoName;
    public String mobile;
    public String empId;
}
