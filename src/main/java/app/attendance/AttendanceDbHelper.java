/*
 * Keeps the local SQLite database "attendance_data", which holds a user_list table of users with
 * their identification data and an attendance_list table of attendance records. Three constructors
 * let different screens open it, and all use the same name and version 1, so they share one file.
 * getAlluser reads user_list back into UserModel objects; rows are written elsewhere.
 */
package app.attendance;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;
import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;
import school.smartclass.AttendanceManagement.UserList;

import java.util.ArrayList;

public class AttendanceDbHelper extends SQLiteOpenHelper {

    public AttendanceDbHelper(QRCodeScannerActivity activity) {
        super(activity, "attendance_data", null, 1);
    }

    public AttendanceDbHelper(UserList userList) {
        super(userList, "attendance_data", null, 1);
    }

    public AttendanceDbHelper(AttendanceDashBoard attendanceDashBoard) {
        super(attendanceDashBoard, "attendance_data", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because getAlluser reads by position: user_id is 1, user_name 2,
        // user_type 3, user_info 11 and user_image 12. Inserting or reordering columns here shifts
        // those indices.
        db.execSQL("CREATE TABLE user_list(table_user_sno INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,user_name TEXT,user_type TEXT,user_message TEXT,user_unique_id TEXT,user_rfid_number TEXT,user_facedata_1 TEXT,user_facedata_2 TEXT,user_finger_data_1 TEXT,user_finger_data_2 TEXT,user_info TEXT,user_image TEXT)");
        db.execSQL("CREATE TABLE attendance_list(table_user_sno INTEGER PRIMARY KEY AUTOINCREMENT,table_attendance_unique_id TEXT,table_attendance_method TEXT,table_attendance_date TEXT,table_attendance_time TEXT,table_attendance_update TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version drops both tables and rebuilds them empty, so all stored users and
        // attendance rows are lost.
        db.execSQL("DROP TABLE IF EXISTS user_list");
        db.execSQL("DROP TABLE IF EXISTS attendance_list");
        onCreate(db);
    }

    /* Every user of user_list, for UserList */
    public ArrayList<UserModel> getAlluser() {
        ArrayList<UserModel> users = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM user_list", null);
        while (cursor.moveToNext()) {
            UserModel user = new UserModel();
            user.id = cursor.getString(1);
            user.name = cursor.getString(2);
            user.type = cursor.getString(3);
            user.info = cursor.getString(11);
            user.imageUrl = cursor.getString(12);
            users.add(user);
        }
        cursor.close();
        return users;
    }
}
