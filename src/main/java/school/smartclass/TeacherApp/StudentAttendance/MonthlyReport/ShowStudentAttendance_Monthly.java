package school.smartclass.TeacherApp.StudentAttendance.MonthlyReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import base.BaseActivity;

import util.DateFormatHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import school1.babaschool.R;

public class ShowStudentAttendance_Monthly extends BaseActivity {

    public CompactCalendarView calendarView;
    public TextView selectedDateLabel;
    public TextView monthTitle;
    public SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
    public Date selectedDate;

    public ShowStudentAttendance_Monthly() {
        Calendar.getInstance(Locale.getDefault());
    }

    public void go_to_dashboard(View view2) {
        Intent intent = new Intent(ShowStudentAttendance_Monthly.this.getApplicationContext(), AttendanceReportMonthly.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(ShowStudentAttendance_Monthly.this.getApplicationContext(), AttendanceReportMonthly.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teacher_app_student_attendance_monthly);

        monthTitle = findViewById(R.id.txtview1);
        String formateDate = DateFormatHelper.format(new SimpleDateFormat("MMMM- yyyy", Locale.getDefault()));
        monthTitle.setText(formateDate);

        selectedDateLabel = findViewById(R.id.txtview1);

        calendarView = findViewById(R.id.compactcalendar_view);
        calendarView.setUseThreeLetterAbbreviation(true);

        calendarView.setEventIndicatorStyle(1);

        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override

            public void b(Date date) {

                selectedDate = date;
                selectedDateLabel.setText(monthYearFormat.format(date));


                String updateChangeMonth = monthFormat.format(selectedDate);

            }

            @Override

            public void a(Date firstDayOfNewMonth) {

            }

        });

    }
}
