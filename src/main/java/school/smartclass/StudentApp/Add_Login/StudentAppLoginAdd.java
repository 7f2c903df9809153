/*
 * Lists the student logins saved in the local SQLite table new_login_table and lets the user pick
 * one, add another or remove one. onCreate reads school settings from AppConfig, queues a Volley
 * request for daily quotes, then counts the table rows: with none it opens Student_Login at once,
 * otherwise it builds one StudentLogin per row and hands the list to LoginListAdapter. Tapping a
 * card passes that row's id and password to StudentSplash. Tapping the delete icon shows a
 * confirmation dialog whose Yes opens a second one from logoutClick, handled by
 * LogoutClickListener.
 */
package school.smartclass.StudentApp.Add_Login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import parentapp.StringLogger;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.studentlogin.CancelClickListener;
import app.studentlogin.DailyQuotesDialog;
import app.studentlogin.LogoutClickListener;
import app.studentlogin.QuotesErrorListener;
import app.studentlogin.StudentDatabaseHelper;
import app.studentlogin.StudentLogin;

import prefs.PreferenceHelper;

import school.smartclass.SchoolDashboard.SchoolPanel;
import school.smartclass.StudentApp.StudentSplash;
import school.smartclass.StudentApp.Student_Login;

import school1.babaschool.R;

import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;

public class StudentAppLoginAdd extends FragmentActivity {
    public Button add;
    public ListView listView;

    /**
     * Both come from the school info map in onCreate; dbName is later handed to logoutClick and on
     * to LogoutClickListener when a login is removed.
     */
    public String apiPath, dbName;
    /**
     * Shared by the adapter's listeners and overwritten by whichever card tap or delete
     * confirmation ran last.
     */
    public String studentId, password;
    public StudentDatabaseHelper dbHelper;

    public String fcmToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentapp_add_new_login);
        listView = findViewById(R.id.listview);
        add = findViewById(R.id.Addm);

        // The value stored under fcm_token, or an empty string when none is stored, ends up in
        // fcmToken.
        SharedPreferences pref = PreferenceHelper.getInstance(this).preferences;
        String android_id = pref.getString("fcm_token", "");
        fcmToken = android_id;

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> prefs = appConfig.getSchoolInfo();
        apiPath = prefs.get("api_path");
        dbName = prefs.get("dbname");
        String smsSession = prefs.get("default_session");

            String getQuotesURL = apiPath + getString(R.string.get_quotes);
        // The URL is rebuilt through StringLogger with dbName and a log label, and the string it
        // returns is the one requested.
        getQuotesURL = StringLogger.appendAndLog(new StringBuilder(getQuotesURL), dbName, "get_quotes url");

        // Method 0 is a Volley GET with no body. The reply goes to DailyQuotesDialog and errors go
        // to QuotesErrorListener. The request runs asynchronously, so the table check below does
        // not wait for it.
        JsonObjectRequest lr = new JsonObjectRequest(0, getQuotesURL, null, new DailyQuotesDialog(StudentAppLoginAdd.this), new QuotesErrorListener(StudentAppLoginAdd.this));
        VolleySingleton.getInstance(StudentAppLoginAdd.this).addToRequestQueue(lr);
        // Opens the login form without finishing this activity, so pressing back from it returns
        // here.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StudentAppLoginAdd.this, Student_Login.class);
                startActivity(i);
            }
        });

        dbHelper = new StudentDatabaseHelper(StudentAppLoginAdd.this);
        // All rows are selected only so that cursor.getCount can give the number of saved logins.
        String countQuery = "SELECT  * FROM new_login_table";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int countt = cursor.getCount();
        Log.e("count row==>>>", String.valueOf(countt));


        cursor.close();
        // With no saved logins the user goes straight to the login form; this activity stays
        // underneath it.
        if (countt == 0) {
            Intent i = new Intent(StudentAppLoginAdd.this, Student_Login.class);
            startActivity(i);
        } else {
            List<StudentLogin> userList = new ArrayList<StudentLogin>();

            SQLiteDatabase database = dbHelper.getWritableDatabase();

            Cursor cursor2 = database.rawQuery("SELECT  * FROM new_login_table", null);
            // moveToFirst is false on an empty result, so the loop body only runs when at least
            // one row exists.
            if (cursor2.moveToFirst()) {
                do {
                    StudentLogin user = new StudentLogin();

                    // Columns are read by fixed index: column 0 is skipped and columns 1 to 8 fill
                    // the fields in order, so a change in the table's column order changes which
                    // value lands in which field.
                    user.studentId = cursor2.getString(1);
                    user.studentName = cursor2.getString(2);
                    user.thirdColumn = cursor2.getString(3);
                    user.fourthColumn = cursor2.getString(4);
                    user.photoUrl = cursor2.getString(5);
                    user.sixthColumn = cursor2.getString(6);
                    user.seventhColumn = cursor2.getString(7);
                    user.password = cursor2.getString(8);

                    userList.add(user);

                } while (cursor2.moveToNext());
            }
            cursor2.close();
            // The adapter inflates its rows with the application context passed here.
            LoginListAdapter adapter = new LoginListAdapter(getApplicationContext(), userList);
            listView.setAdapter(adapter);
            LayoutInflater inflater = getLayoutInflater();
        }
    }

    /**
     * Back always goes to SchoolPanel and finishes this screen, rather than returning to whatever
     * started it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds one row per StudentLogin in items. It wires that row's card to open the splash screen
     * and its delete icon to the removal dialogs.
     */
    public class LoginListAdapter extends BaseAdapter {
        public List<StudentLogin> items;
        public LayoutInflater inflater;

        public LoginListAdapter(Context mainActivity, List<StudentLogin> studentLogins) {
            items = studentLogins;
            inflater = LayoutInflater.from(mainActivity);

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the StudentLogin, so callers must index items
            // directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Each call inflates a fresh row, so convertView is never reused.
            View view = inflater.inflate(R.layout.studentapp_add_new_login_list, null, false);
            CircleImageView imageView = view.findViewById(R.id.circleImageViewPhoto);
            CardView cardView = view.findViewById(R.id.studentv);
            TextView name = view.findViewById(R.id.lstudentname);
            TextView id = view.findViewById(R.id.rollnumber);
            ImageView imageView2_delete = view.findViewById(R.id.delete_student);

            // An empty photoUrl skips Glide and leaves the image as defined in the row layout.
            if (!items.get(position).photoUrl.equalsIgnoreCase("")) {
                Glide.with(StudentAppLoginAdd.this.getApplicationContext())
                        .load(items.get(position).photoUrl)
                        .into(imageView);

            }

            // An empty name shows the placeholder, for example "" becomes "Student Name"; the id
            // line below does the same with "Student ID".
            name.setText(items.get(position).studentName
            .equalsIgnoreCase("") ? "Student Name" : items.get(position).studentName
            .toString());

            id.setText(items.get(position).studentId.equalsIgnoreCase("") ? "Student ID" : items.get(position).studentId.toString());

            // The listener captures this row's position, which later selects the student to
            // remove.
            imageView2_delete.setOnClickListener(new DeleteClickListener(this, position));
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen credentials go into the activity fields and then into the intent
                    // extras with app_type student_app. finish() removes this list from the back
                    // stack.
                    studentId = items.get(position).studentId;


                    password = items.get(position).password;
                    Intent i = new Intent(getApplicationContext(), StudentSplash.class);
                    i.putExtra("student_id", studentId);
                    i.putExtra("student_password", password);
                    i.putExtra("app_type", "student_app");
                    startActivity(i);
                    finish();
                }
            });

            return view;
        }

        /**
         * First confirmation step for removing the login at the captured position.
         */
        private class DeleteClickListener implements View.OnClickListener {
            private final LoginListAdapter adapter;
            private final int position;

            DeleteClickListener(LoginListAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StudentAppLoginAdd.this);
                builder.setMessage("Are you sure, You want To Removed This..?")
                        .setIcon(R.drawable.icon);

                // Yes does not remove anything here; it leads to a second dialog built by
                // logoutClick.
                builder.setPositiveButton("yes", new ConfirmDeleteListener(this));
                builder.setNegativeButton("No", new CancelDeleteListener(this));

                builder.create().show();

            }

            private class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                private final DeleteClickListener deleteListener;

                ConfirmDeleteListener(DeleteClickListener deleteListener) {
                    this.deleteListener = deleteListener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The student id is looked up by the captured position and also stored in the
                    // activity's studentId field.
                    studentId = items.get(position).studentId;
                    logoutClick(studentId, dbName);

                }
            }

            private class CancelDeleteListener implements DialogInterface.OnClickListener {
                private final DeleteClickListener deleteListener;

                CancelDeleteListener(DeleteClickListener deleteListener) {
                    this.deleteListener = deleteListener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No restarts this activity with CLEAR_TOP and SINGLE_TOP, so an instance
                    // already on the stack is brought forward instead of a new one being stacked.
                    Intent i = new Intent(getApplicationContext(), StudentAppLoginAdd.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);

                }
            }
        }
    }

    /**
     * Second confirmation dialog. It is not cancelable, so only Yes or No close it. Yes passes the
     * id and database name to LogoutClickListener, and No goes to CancelClickListener.
     */
    private void logoutClick(String studentId, String dbName) {
        final String selectedId = studentId;
        final String selectedDb = dbName;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you really want to remove?").setCancelable(false)
                .setPositiveButton("Yes", new LogoutClickListener(this, selectedId, selectedDb))
                .setNegativeButton("No", new CancelClickListener(this));
        builder.create().show();
    }
}
