/*
 * One row of the placeholder student lists of the student-attendance screens (ShowStudent,
 * ShowMonthlyStudent), which make empty rows and bind nothing to them.
 */
package model;

public class Student {
}
