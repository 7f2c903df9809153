/*
 * Plain holder of one student's id, name and six document fields, all strings.
 */
package app.upload;

public class StudentDocumentModel {
    public String studentId;
    public String studentName;
    public String adharCard;
    public String castCertificate;
    public String dob;
    public String incomeCertificate;
    public String marksheet;
    public String tc;
}
