/*
 * Plain holder: name is shown and searched, and code is sent as school_code.
 */
package app.school;

public class School {
    public String name;
    public String code;
}
