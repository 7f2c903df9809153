/*
 * Opens the local SQLite database parent_data, which holds one table of saved parent logins. The
 * three constructors differ only in the activity used as context.
 */
package parentapp;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import school.smartclass.ParentApp.Add_Login.ParentAppLoginAdd;
import school.smartclass.ParentApp.Parent_Login;
import school.smartclass.StudentApp.Student_Dashboard;

public class ParentDbHelper extends SQLiteOpenHelper {
    public ParentDbHelper(ParentAppLoginAdd context) {
        super(context, "parent_data", null, DATABASE_VERSION);
    }

    public ParentDbHelper(Parent_Login context) {
        super(context, "parent_data", null, DATABASE_VERSION);
    }

    public ParentDbHelper(Student_Dashboard context) {
        super(context, "parent_data", null, DATABASE_VERSION);
    }

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on devices holding an older
     * database; lowering it makes it throw instead, since onDowngrade is not overridden.
     */
    private static final int DATABASE_VERSION = 4;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each student gets a row keyed by an auto-increment number.
        String CREATE_REGISTRATION_TABLE = "CREATE TABLE new_login_table_parent(studentlogin_table_sno INTEGER PRIMARY KEY AUTOINCREMENT,student_id TEXT,student_name TEXT,student_class TEXT,student_section TEXT,school_name TEXT,school_server TEXT,school_database TEXT,student_password TEXT)";
        db.execSQL(CREATE_REGISTRATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade, from whatever old version, drops the table and so discards every saved
        // login before creating it anew.
        String DROP_REGISTRATION_TABLE = "DROP TABLE IF EXISTS new_login_table_parent";
        db.execSQL(DROP_REGISTRATION_TABLE);
        String CREATE_REGISTRATION_TABLE = "CREATE TABLE new_login_table_parent(studentlogin_table_sno INTEGER PRIMARY KEY AUTOINCREMENT,student_id TEXT,student_name TEXT,student_class TEXT,student_section TEXT,school_name TEXT,school_server TEXT,school_database TEXT,student_password TEXT)";
        db.execSQL(CREATE_REGISTRATION_TABLE);
    }
}
