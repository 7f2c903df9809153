package app.studentlogin;

// One saved login: a row of the student table new_login_table (StudentAppLoginAdd) or of the
// parent table new_login_table_parent (ParentAppLoginAdd), read by column position.
public class StudentLogin {
    public String studentId;
    public String studentName;
    public String thirdColumn;
    public String fourthColumn;
    // column 5: the student's photo URL in the student table, its fifth column in the parent table
    public String photoUrl;
    public String fifthColumn;
    public String sixthColumn;
    public String seventhColumn;
    // column 8: the student's password in the student table, the student code in the parent table
    public String password;
    public String studentCode;
}
