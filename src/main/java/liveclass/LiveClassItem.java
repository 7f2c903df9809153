package liveclass;

// One live class of the student's class (StudentLiveClass).
public class LiveClassItem {
    public String title, teacher, date, link, meetingId, password, status, time, subject, description;
}
