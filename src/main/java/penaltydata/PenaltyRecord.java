package penaltydata;

// One penalty of the student (Student_Penalty): who, when, how much and why.
public class PenaltyRecord {
    public String studentName, date, amount, reason;
}
