package onlineexam;

// One question of a paper's result analysis (ResultAnalysis): nine HTML texts, shown in
// eng_field1..eng_field9.
public class ResultItem {
    public String field1, field2, field3, field4, field5, field6, field7, field8, field9;
}
