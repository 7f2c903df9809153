/*
 * Opens the on-device SQLite database "student_data" at schema version 4 and deletes saved logins
 * by student id. Each constructor takes a different screen as the context, but all of them open
 * the same database name and version. The table is created on the first open. A change of version
 * drops the table and creates it again, which discards every stored login.
 */
package app.studentlogin;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import school.smartclass.StudentApp.StudentSplash;
import school.smartclass.StudentApp.Student_Dashboard;
import school.smartclass.StudentApp.Student_Login;

public class StudentDatabaseHelper extends SQLiteOpenHelper {
    public StudentDatabaseHelper(Student_Dashboard student_dashboard) {
        super(student_dashboard, "student_data", null,4);
    }

    public StudentDatabaseHelper(StudentAppLoginAdd studentAppLoginAdd) {
        super(studentAppLoginAdd, "student_data", null,4);
    }

    public StudentDatabaseHelper(Student_Login student_login) {
        super(student_login, "student_data", null,4);
    }

    public StudentDatabaseHelper(StudentSplash studentSplash) {
        super(studentSplash,"student_data",null,4);
    }
    public StudentDatabaseHelper(SchoolPanel schoolPanel) {
        super(schoolPanel,"student_data",null,4);
    }
    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Rows are keyed by an autoincrement serial number; student_id is plain text with no
        // unique constraint, so the same id can appear in more than one row.
        sQLiteDatabase.execSQL("CREATE TABLE new_login_table(studentlogin_table_sno INTEGER PRIMARY KEY AUTOINCREMENT,student_id TEXT,student_name TEXT,student_class TEXT,student_section TEXT,school_name TEXT,school_server TEXT,school_database TEXT,student_password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS new_login_table");
        sQLiteDatabase.execSQL("CREATE TABLE new_login_table(studentlogin_table_sno INTEGER PRIMARY KEY AUTOINCREMENT,student_id TEXT,student_name TEXT,student_class TEXT,student_section TEXT,school_name TEXT,school_server TEXT,school_database TEXT,student_password TEXT)");
    }

    public void deleteStudent(String studentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a parameter rather than spliced into the SQL. Every row with that id
        // is removed, and an id that is not present deletes nothing.
        String where = "student_id = ? ";
        db.delete("new_login_table",
                where,
                new String[] { studentId });
    }
}
