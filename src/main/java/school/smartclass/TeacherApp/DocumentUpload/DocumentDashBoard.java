/*
 * Menu screen with two cards. One opens ProfileUpdateDashBoard and the other
 * Student_Document_Dashboard. The back key and the go_to_teacher_dashboard view handler both
 * return to TeacherDashBoard.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

public class DocumentDashBoard extends AppCompatActivity {

    public CardView profileUpdateCard;
    public CardView documentUpdateCard;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
    /**
     * Unlike the back key, this handler does not finish, so this screen stays on the stack.
     */
    public void go_to_teacher_dashboard(View v) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_student_photo_dashboard);
        profileUpdateCard       = findViewById(R.id.profile_update);
        documentUpdateCard      = findViewById(R.id.document_update);

        profileUpdateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ProfileUpdateDashBoard.class));
            }
        });
        documentUpdateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Student_Document_Dashboard.class));
            }
        });
    }
}
