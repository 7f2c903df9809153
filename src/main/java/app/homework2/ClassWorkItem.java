package app.homework2;

// One entry of the student's class work list (ClassWorkList, app.homework.HomeworkAdapter) or
// homework list (HomeworkActivity, app.homework2.HomeworkAdapter), as the server sends it.
public class ClassWorkItem {
    public String subject;
    public String uploadDate;

    // class work: its text, and the remark "yes---text---file URL" when a file is attached
    public String classwork;
    public String fileInfo;

    // homework
    public String homework;
    public String homeworkFile;
    public String homeworkLink;
    public String homeworkId;
    public String homeworkSubmitted;
    public String hasFile;
    public String fileUrl;
}
