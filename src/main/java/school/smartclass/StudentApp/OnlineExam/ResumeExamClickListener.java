package school.smartclass.StudentApp.OnlineExam;

// The paper list's "resume test" button. Resume: opens the paper where the student left it (the server keeps the answers and the time left).
public class ResumeExamClickListener extends StartExamClickListener {

    public ResumeExamClickListener(OnlineExamDashboard.PaperAdapter adapter, int position) {
        super(adapter, position, "resume test");
    }
}
