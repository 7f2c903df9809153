/*
 * Plain holder of one birthday entry's fields, with no logic.
 */
package app.birthday;

public class BirthdayInfo
{
    public String name;
    public String className;
    public String section;
    public String dob;
    public String photo;
    public String fatherName;

    public BirthdayInfo()
    {
    }
}
