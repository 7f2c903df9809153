/*
 * One student of the list the teacher's complaint screen fetches: the class, name and id that
 * StudentListResponseListener reads from student_info; the id is shown and sent as the roll number.
 */
package complaint;

public class StudentInfo {
    public String className;
    public String name;
    public String id;
}
