/*
 * Shows the users stored in the local attendance database in a vertical RecyclerView. A row count
 * on user_list picks the path: with no rows a short toast appears and no adapter is set. Otherwise
 * the helper's getAlluser supplies the rows, which UserListAdapter binds. go_to_dashbord, used as
 * a view click handler, returns to the attendance dashboard.
 */
package school.smartclass.AttendanceManagement;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.attendance.AttendanceDbHelper;
import app.attendance.UserListAdapter;
import app.attendance.UserModel;

import java.util.ArrayList;
import java.util.Objects;

import school1.babaschool.R;

public class UserList extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AttendanceDbHelper attendancedb;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_app_user_list);

         recyclerView = findViewById(R.id.user_list);

        new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);


            attendancedb = new AttendanceDbHelper(UserList.this);

            SQLiteDatabase sqLiteDatabase = attendancedb.getReadableDatabase();
            String countQuery = "SELECT  * FROM user_list";
             // The cursor is used only for its row count and is closed right away, before
             // getAlluser reads the table again.
             Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
             int cnt = cursor.getCount();
            String kljk =String.valueOf(cnt);
            cursor.close();

            // With zero rows the RecyclerView gets no adapter, so the list area stays empty under
            // the toast.
            if(cnt==0)
            {
                Toast.makeText( this,"No User Found....",Toast.LENGTH_SHORT).show();
            }
            else
            {
                final ArrayList<UserModel> user_record_details_list = Objects.requireNonNull(attendancedb).getAlluser();
                // The adapter is given the application context rather than this activity.
                UserListAdapter adapter = new UserListAdapter(this.getApplicationContext(), user_record_details_list);
                recyclerView.setAdapter(adapter);
                LayoutInflater layoutInflater = getLayoutInflater();

            }

        }


    /**
     * Finishing after starting the dashboard removes this screen, so back from the dashboard does
     * not return here.
     */
    public void go_to_dashbord(View view) {
        Intent welcome = new Intent(getApplicationContext(), AttendanceDashBoard.class);
        startActivity(welcome);
        finish();
    }
}
