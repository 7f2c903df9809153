package onlineexam;

// One online exam paper (OnlineExamDashboard) as the server lists it.
public class PaperItem {
    public String paperCode, paperName, startDate, endDate, testStatus, totalTime, totalQuestion, startTestShow;
}
