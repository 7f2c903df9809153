/*
 * Screen for composing a student notification. Tapping the date field opens a date picker that
 * starts on today's date and reports the choice to DateSetListener. The list icon opens
 * NotificationList. Both the back button and go_to_back return to TeacherDashBoard and close this
 * screen.
 */
package school.smartclass.TeacherApp.AddNotification;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import datepicker.DateSetListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import school1.babaschool.R;

public class AddStudentNotification extends AppCompatActivity {

    //variables of date text start...
    public TextView dateText;
    /**
     * Filled with today's date each time the date field is tapped; month comes from Calendar, so
     * January is 0.
     */
    public int year,month,day;
    public static final int uNSET = 0;



    /**
     * Same effect as the system back button: open the dashboard, then finish so this screen is not
     * left on the stack.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), school.smartclass.TeacherApp.TeacherDashBoard.class));
        finish();
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), school.smartclass.TeacherApp.TeacherDashBoard.class));
        finish();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_notification_student_add);

        // Kept as a field so the date listener, which receives this activity, has a field it can
        // reach.
        dateText = findViewById(R.id.notification_date);




        //button to go to notification student list start...
        ImageView notificationList = findViewById(R.id.notification_list);
        notificationList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), school.smartclass.TeacherApp.AddNotification.NotificationList.class));
            }
        });




        //date select start
        dateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //get calender
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picker opens on the values just read, so it always starts at today rather
                // than at a date picked earlier.
                new DatePickerDialog(AddStudentNotification.this, new DateSetListener(AddStudentNotification.this), year, month, day).show();
            }
        });

    }

}
