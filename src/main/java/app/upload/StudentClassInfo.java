/*
 * Holds a student's class, section, group, stream and name as public strings, with no logic.
 */
package app.upload;

public class StudentClassInfo {
    public String studentClass;
    public String studentSection;
    public String studentGroup;
    public String studentStream;
    public String studentName;
}
