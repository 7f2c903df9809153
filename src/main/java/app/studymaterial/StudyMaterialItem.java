/*
 * Holds one row's strings; its public fields are assigned directly after construction.
 */
package app.studymaterial;

public class StudyMaterialItem {
    public String fileName, uploadDate, subject, url, fileType;

    public StudyMaterialItem() {
    }
}
