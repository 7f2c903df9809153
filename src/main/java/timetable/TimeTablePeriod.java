package timetable;

// One period of the time table (Student_Time_Table): its name, subject, "start to end" and teacher.
public class TimeTablePeriod {
    public String periodName, subjectName, periodTime, teacherName;
}
