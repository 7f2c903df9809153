/*
 * One student whose birthday is today, as the teacher's birthday list shows it.
 */
package birthdays;

public class StudentBirthday {
    public String studentName;
    public String studentClass;
    public String studentSection;
    public String studentDob;
    public String studentPhoto;
    public String studentFatherName;
}
