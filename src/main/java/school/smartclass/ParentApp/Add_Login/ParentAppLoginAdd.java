/*
 * Shows the student logins saved in the local parent database and lets the user either log one in
 * or remove it. onCreate reads every row of new_login_table_parent: an empty table sends the user
 * to Parent_Login, and otherwise the rows become StudentLogin objects shown by the inner
 * StudentAdapter. Tapping a card stores that student's id and code in activity fields and posts a
 * login-check request through the shared Volley queue. The delete icon goes through
 * DeleteClickListener and its dialog listeners, which reach this activity through the adapter's
 * parentApp().
 */
package school.smartclass.ParentApp.Add_Login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.school.AppConfig;
import app.school.LoadingHud;

import app.studentlogin.StudentLogin;

import prefs.PreferenceHelper;

import util.ErrorHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import net.rentarex.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import parentapp.LoginErrorListener;
import parentapp.LoginRequest;
import parentapp.LoginResponseListener;
import parentapp.ParentDbHelper;

import studentui.StudentPrefs;

import org.json.JSONArray;

import school.smartclass.ParentApp.Parent_Login;
import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;

import model.NotificationItem;

public class ParentAppLoginAdd extends FragmentActivity {

    public LoadingHud progressLoader;
    public ErrorHelper volleyHelper;
    public StudentPrefs loginHelper;
    public String apiPath;
    public String schoolDbName;
    public String dbName;
    public LinearLayout loginAddLayout;
    public ListView listView;
    public ArrayList<NotificationItem> itemList;
    public String defaultSession;
    public ArrayList<String> stringList;
    public ParentDbHelper dbHelper;
    public String fcmToken;
    /**
     * Set by a card tap or by ConfirmDeleteListener before a request or dialog reads it; null
     * until then.
     */
    public String selectedStudentId;
    public String selectedStudentCode;
    public JSONArray jsonData;
    public JSONArray jsonExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentapp_add_new_login);
        listView=findViewById(R.id.listview);

        Button add1 = findViewById(R.id.Addm);
        add1.setVisibility(View.GONE);

        loginAddLayout = findViewById(R.id.login_add_layout);

        // Falls back to an empty string when nothing is stored under fcm_token.
        fcmToken = PreferenceHelper.getInstance(ParentAppLoginAdd.this).preferences.getString("fcm_token", "");


        //****************************API Path***********************************
        AppConfig config = new AppConfig(getApplicationContext());
        HashMap<String, String> appConfig = config.getConfig();

        // schoolDbName and dbName both read the dbname key, so they hold the same value.
        apiPath = appConfig.get("api_path");
        schoolDbName = appConfig.get("dbname");
        defaultSession = appConfig.get("default_session");
        dbName = appConfig.get("dbname");

        defaultSession = appConfig.get("default_session");

        volleyHelper = new ErrorHelper(11);
        progressLoader = new LoadingHud(ParentAppLoginAdd.this);
        loginHelper = new StudentPrefs(getApplicationContext());
        loginHelper.init();
        itemList = new ArrayList<>();
        stringList = new ArrayList<>();

        dbHelper= new ParentDbHelper(ParentAppLoginAdd.this);
        // This first cursor only counts rows to choose the screen, and it is closed before
        // branching.
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor= sqLiteDatabase.rawQuery("SELECT  * FROM new_login_table_parent",null);

        int aa=cursor.getCount();
        Log.e("count row==>>>",String.valueOf(aa));

        cursor.close();
        if (aa==0){

            // This activity is not finished here, so it stays below Parent_Login on the back
            // stack.
            startActivity(new Intent(ParentAppLoginAdd.this, Parent_Login.class));

        }
        else {

            ArrayList<StudentLogin> studentList = new ArrayList<>();
            // Columns are read by position: column 0 is skipped and columns 1 to 8 fill the
            // StudentLogin fields in order, so the table must keep that column order.
            Cursor loginCursor = dbHelper.getWritableDatabase().rawQuery("SELECT  * FROM new_login_table_parent", null);
            if (loginCursor.moveToFirst()) {
                do {
                    StudentLogin studentLogin = new StudentLogin();
                    studentLogin.studentId = loginCursor.getString(1);
                    studentLogin.studentName = loginCursor.getString(2);
                    studentLogin.thirdColumn = loginCursor.getString(3);
                    studentLogin.fourthColumn = loginCursor.getString(4);
                    studentLogin.fifthColumn = loginCursor.getString(5);
                    studentLogin.sixthColumn = loginCursor.getString(6);
                    studentLogin.seventhColumn = loginCursor.getString(7);
                    studentLogin.studentCode = loginCursor.getString(8);
                    studentList.add(studentLogin);
                } while (loginCursor.moveToNext());
            }
            loginCursor.close();

            // The adapter keeps this same list, and the delete listeners index into it by row
            // position.
            StudentAdapter studentAdapter = new StudentAdapter(getApplicationContext(),studentList);
            listView.setAdapter(studentAdapter);
            LayoutInflater inflater = getLayoutInflater();

        }

    }

    /**
     * A non-static inner adapter, so its card click handlers can write the activity's selected id
     * and code and use its loader and API path.
     */
    public class StudentAdapter extends BaseAdapter {

        public List<StudentLogin> students;
        public LayoutInflater inflater;

        public StudentAdapter(Context applicationContext, List<StudentLogin> students) {
            this.students = students;
            inflater = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the StudentLogin, so callers that need the
            // student index students directly, as the listeners do.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The recycled view passed in is ignored, and a new row is inflated on every call with
            // no parent attached.
            view = inflater.inflate(R.layout.studentapp_add_new_login_list, null, false);
            CircleImageView profile = view.findViewById(R.id.circleImageViewPhoto);
            CardView cardView = view.findViewById(R.id.studentv);
            TextView txtstudent = view.findViewById(R.id.lstudentname);
            TextView rollnumber = view.findViewById(R.id.rollnumber);
            ImageView delete1 = view.findViewById(R.id.delete_student);
            // An empty name or id shows a placeholder label; a null value would throw here, so
            // both fields must be non-null.
            txtstudent.setText((students.get(i).studentName).equalsIgnoreCase("") ? "Student Name" : students.get(i).studentName);
            rollnumber.setText((students.get(i).studentId).equalsIgnoreCase("") ? "Student ID" : students.get(i).studentId);

            delete1.setOnClickListener(new DeleteClickListener(this, i));

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The captured final i selects the row; the id and code go into activity
                    // fields so the request and its listeners can use them.
                    selectedStudentId = students.get(i).studentId;
                    selectedStudentCode = students.get(i).studentCode;

                    // The form layout is hidden and the loader is shown before the request is
                    // queued.
                    loginAddLayout.setVisibility(View.GONE);
                    progressLoader.show();
                    String studentLoginURL = apiPath + getString(R.string.parent_student_login_check);
                    // Method 1 is Volley's POST; the stored id and code are passed on to
                    // LoginRequest.
                    LoginRequest exampleRequest = new
                            LoginRequest(ParentAppLoginAdd.this, 1, studentLoginURL,
                            new LoginResponseListener(ParentAppLoginAdd.this),
                            new LoginErrorListener(ParentAppLoginAdd.this),selectedStudentId,selectedStudentCode);

                    // Timeout is 150000 ms with one retry. With a backoff multiplier of 1, Volley
                    // adds 150000 × 1, so the retry waits 300000 ms.
                    exampleRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1f));
                    VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(exampleRequest);

                }
            });
            return view;
        }

        /**
         * Lets DeleteClickListener and its dialog listeners, which hold only the adapter, reach
         * the enclosing activity.
         */
        final ParentAppLoginAdd parentApp() {
            return ParentAppLoginAdd.this;
        }
    }
    public ParentAppLoginAdd() {

        ArrayList<String> year_array = new ArrayList<>();
    }
    @Override
    public void onBackPressed() {
        // Back always goes to SchoolPanel and finishes this screen, rather than returning to
        // whatever started it.
        startActivity(new Intent(getApplicationContext(), SchoolPanel.class));
        finish();
    }

}
