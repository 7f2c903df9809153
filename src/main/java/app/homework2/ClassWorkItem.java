package app.homework2;

// One row of the student's class work list (app.homework) or home work list (app.homework2):
// the text, its subject and upload date, and the attached file.
public class ClassWorkItem {
    public String subject, uploadDate;
    // class work
    public String classwork, fileInfo;
    // home work: hasFile is the server's homework_file ("Yes" when a file is attached),
    // fileUrl its homework_link
    public String homework, homeworkId, homeworkSubmitted, hasFile, fileUrl;
}
